/*
 * Acts as a variant walker whose overridable methods are implemented in the Clojure namespace
 * valbevio.variation.vcfwalker, with BaseVariantWalker as the fallback. Static initialization
 * interns one var per method and then loads the namespace that binds them. Every method resolves
 * its var at call time, calls the function with this first and the Java arguments after, and casts
 * the result to the declared return type. reduceInit, map and reduce pass Object values through
 * uncast, so the Clojure side alone decides the types of per-locus results and of the running
 * accumulator. The two onTraversalDone overloads share a generic function when no
 * overload-specific one is bound.
 */
package valbevio.variation.vcfwalker;

import valbevio.variation.BaseVariantWalker;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.List;

import net.sf.samtools.SAMSequenceDictionary;

import org.broadinstitute.sting.gatk.GenomeAnalysisEngine;
import org.broadinstitute.sting.gatk.contexts.AlignmentContext;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.gatk.samples.Sample;
import org.broadinstitute.sting.gatk.samples.SampleDB;

// Each method delegates to the matching function in the Clojure namespace,
// falling back to the superclass when that function is not defined.
public class VcfSimpleStatsWalker extends BaseVariantWalker
{

/**
 * Field initializers run before the static block, so every var exists, possibly unbound, by the
 * time the namespace loads.
 */
private static final Var mainVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-main");

private static final Var getSampleVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-getSample");

private static final Var onTraversalDoneVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-onTraversalDone");

private static final Var includeReadsWithDeletionAtLociVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-includeReadsWithDeletionAtLoci");

private static final Var reduceVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-reduce");

private static final Var getToolkitVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-getToolkit");

private static final Var isReduceByIntervalVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-isReduceByInterval");

private static final Var toStringVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-toString");

private static final Var isDoneVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-isDone");

private static final Var getMasterSequenceDictionaryVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-getMasterSequenceDictionary");

private static final Var initializeVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-initialize");

private static final Var reduceInitVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-reduceInit");

private static final Var filterVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-filter");

private static final Var hashCodeVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-hashCode");

private static final Var mapVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-map");

private static final Var setToolkitVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-setToolkit");

private static final Var cloneVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-clone");

private static final Var getSampleDBVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-getSampleDB");

private static final Var equalsVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-equals");

/**
 * Consulted before the generic -onTraversalDone var, so the namespace can handle the Object
 * overload with its own function. The next var below plays the same role for the List overload.
 */
private static final Var onTraversalDoneObjectVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-onTraversalDone-Object");

private static final Var onTraversalDoneListVar =
    Var.internPrivate("valbevio.variation.vcfwalker", "-onTraversalDone-List");

static {
    // Loads the namespace script from the classpath root once per class initialization. A failure
    // here makes the whole class unusable.
    RT.var("clojure.core", "load").invoke("/valbevio/variation/vcfwalker");
}

public int hashCode() {
    Var v = hashCodeVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        ((Number) ((IFn) fn).invoke(this)).intValue() :
            super.hashCode();
}

/**
 * Whatever the function returns, including nil, becomes the initial accumulator without a cast.
 * reduce later receives it as sum.
 */
public Object reduceInit() {
    Var v = reduceInitVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        ((IFn) fn).invoke(this) :
            super.reduceInit();
}

public void onTraversalDone(Object result) {
    Var v = onTraversalDoneObjectVar;
    Object fn = v.isBound() ? v.get() : null;
    // The fallback order is the Object-specific var, then the generic var, then the superclass.
    // For example, if only -onTraversalDone is bound, it receives (this, result) here and (this,
    // results) from the List overload, so it must accept both kinds of value.
    if(fn == null) {
        v = onTraversalDoneVar;
        fn = v.isBound() ? v.get() : null;
    }
    if(fn != null) {
        ((IFn) fn).invoke(this, result);
    } else {
        super.onTraversalDone(result);
    }
}

public void initialize() {
    Var v = initializeVar;
    Object fn = v.isBound() ? v.get() : null;
    if(fn != null) {
        ((IFn) fn).invoke(this);
    } else {
        super.initialize();
    }
}

/**
 * The per-locus value is returned as the function produced it; reduce receives it as value.
 */
public Object map(RefMetaDataTracker tracker, ReferenceContext refContext, AlignmentContext alignmentContext) {
    Var v = mapVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        ((IFn) fn).invoke(this, tracker, refContext, alignmentContext) :
            super.map(tracker, refContext, alignmentContext);
}

public void setToolkit(GenomeAnalysisEngine engine) {
    Var v = setToolkitVar;
    Object fn = v.isBound() ? v.get() : null;
    if(fn != null) {
        ((IFn) fn).invoke(this, engine);
    } else {
        super.setToolkit(engine);
    }
}

public boolean includeReadsWithDeletionAtLoci() {
    Var v = includeReadsWithDeletionAtLociVar;
    Object fn = v.isBound() ? v.get() : null;
    // The function must return a Boolean. A nil or non-Boolean result throws instead of falling
    // back to the superclass.
    return (fn != null)?
        ((Boolean) ((IFn) fn).invoke(this)).booleanValue() :
            super.includeReadsWithDeletionAtLoci();
}

public SampleDB getSampleDB() {
    Var v = getSampleDBVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        (SampleDB) ((IFn) fn).invoke(this) :
            super.getSampleDB();
}

public Object clone() {
    try {
        Var v = cloneVar;
        Object fn = v.isBound() ? v.get() : null;
        return (fn != null)?
            ((IFn) fn).invoke(this) :
                super.clone();
    } catch (Throwable thrown) {
        // Checked exceptions such as CloneNotSupportedException escape as they are, not wrapped.
        throw rethrow(thrown);
    }
}

public boolean isReduceByInterval() {
    Var v = isReduceByIntervalVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        ((Boolean) ((IFn) fn).invoke(this)).booleanValue() :
            super.isReduceByInterval();
}

public boolean isDone() {
    Var v = isDoneVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        ((Boolean) ((IFn) fn).invoke(this)).booleanValue() :
            super.isDone();
}

public boolean equals(Object other) {
    Var v = equalsVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        ((Boolean) ((IFn) fn).invoke(this, other)).booleanValue() :
            super.equals(other);
}

public GenomeAnalysisEngine getToolkit() {
    Var v = getToolkitVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        (GenomeAnalysisEngine) ((IFn) fn).invoke(this) :
            super.getToolkit();
}

/**
 * Java picks this overload or the Object one from the static type of the argument at the call
 * site. A List held in a variable typed Object therefore goes to the other method and its var.
 */
public void onTraversalDone(List results) {
    Var v = onTraversalDoneListVar;
    Object fn = v.isBound() ? v.get() : null;
    if(fn == null) {
        v = onTraversalDoneVar;
        fn = v.isBound() ? v.get() : null;
    }
    if(fn != null) {
        ((IFn) fn).invoke(this, results);
    } else {
        super.onTraversalDone(results);
    }
}

/**
 * The id is passed through unchanged, null included. The result is cast to Sample, so the function
 * must return a Sample or nil.
 */
public Sample getSample(String id) {
    Var v = getSampleVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        (Sample) ((IFn) fn).invoke(this, id) :
            super.getSample(id);
}

/**
 * The value and sum arguments are passed in the same order the caller gives them. The returned
 * object becomes the accumulator with no cast or check.
 */
public Object reduce(Object value, Object sum) {
    Var v = reduceVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        ((IFn) fn).invoke(this, value, sum) :
            super.reduce(value, sum);
}

public boolean filter(RefMetaDataTracker tracker, ReferenceContext refContext, AlignmentContext alignmentContext) {
    Var v = filterVar;
    Object fn = v.isBound() ? v.get() : null;
    // A nil result from the function fails on unboxing; it does not count as false.
    return (fn != null)?
        ((Boolean) ((IFn) fn).invoke(this, tracker, refContext, alignmentContext)).booleanValue() :
            super.filter(tracker, refContext, alignmentContext);
}

public SAMSequenceDictionary getMasterSequenceDictionary() {
    Var v = getMasterSequenceDictionaryVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        (SAMSequenceDictionary) ((IFn) fn).invoke(this) :
            super.getMasterSequenceDictionary();
}

public String toString() {
    Var v = toStringVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        (String) ((IFn) fn).invoke(this) :
            super.toString();
}

public static void main(String[] args) {
    Var v = mainVar;
    Object fn = v.isBound() ? v.get() : null;
    // UnsupportedOperationException is thrown when -main is unbound. Otherwise each command-line
    // string is a separate argument to the function.
    if(fn == null)
        throw new UnsupportedOperationException("valbevio.variation.vcfwalker/-main not defined");
    ((IFn) fn).applyTo(RT.seq(args));
}

// Rethrows any throwable unchecked, so clone() needs no throws clause.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
}

}
