/*
 * Serves as an info-field annotation whose behaviour lives in the Clojure namespace
 * valbevio.variation.annotate.mfe. Class initialization first interns one var per overridable
 * method and then loads that namespace so its functions can bind them. Each instance method reads
 * its var on every call, passes this plus its arguments to the bound function and casts the result
 * to the Java return type. If the var is unbound or holds nil, the superclass method runs instead.
 * Because the lookup happens per call, rebinding a function at run time changes behaviour from the
 * next call on.
 */
package valbevio.variation.annotate.entropy;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.broadinstitute.sting.gatk.GenomeAnalysisEngine;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.AnnotatorCompatible;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.InfoFieldAnnotation;
import org.broadinstitute.sting.utils.variantcontext.VariantContext;

// Each method delegates to the matching function in the Clojure namespace,
// falling back to the superclass when that function is not defined.
public class MinFreeEnergy extends InfoFieldAnnotation
{

/**
 * Static fields are set before the static block below, since initializers run in textual order.
 * internPrivate creates the var if it is absent, so each field is non-null even when the namespace
 * never defines that function.
 */
private static final Var mainVar =
    Var.internPrivate("valbevio.variation.annotate.mfe", "-main");

private static final Var annotateVar =
    Var.internPrivate("valbevio.variation.annotate.mfe", "-annotate");

private static final Var getDescriptionsVar =
    Var.internPrivate("valbevio.variation.annotate.mfe", "-getDescriptions");

private static final Var initializeVar =
    Var.internPrivate("valbevio.variation.annotate.mfe", "-initialize");

private static final Var getKeyNamesVar =
    Var.internPrivate("valbevio.variation.annotate.mfe", "-getKeyNames");

private static final Var equalsVar =
    Var.internPrivate("valbevio.variation.annotate.mfe", "-equals");

private static final Var toStringVar =
    Var.internPrivate("valbevio.variation.annotate.mfe", "-toString");

private static final Var hashCodeVar =
    Var.internPrivate("valbevio.variation.annotate.mfe", "-hashCode");

private static final Var cloneVar =
    Var.internPrivate("valbevio.variation.annotate.mfe", "-clone");

static {
    // Loads the namespace script from the classpath after all vars exist. If loading throws, class
    // initialization fails and the class cannot be used.
    RT.var("clojure.core", "load").invoke("/valbevio/variation/annotate/mfe");
}

public Object clone() {
    try {
        Var v = cloneVar;
        Object fn = v.isBound() ? v.get() : null;
        return (fn != null)?
            ((IFn) fn).invoke(this) :
                super.clone();
    } catch (Throwable thrown) {
        // The caught throwable is rethrown unchanged, so a CloneNotSupportedException from
        // super.clone reaches the caller unwrapped.
        throw rethrow(thrown);
    }
}

public int hashCode() {
    Var v = hashCodeVar;
    Object fn = v.isBound() ? v.get() : null;
    // A Long from the function is narrowed by intValue, so 4294967297 becomes 1. A nil result
    // throws NullPointerException, and a non-number throws ClassCastException.
    return (fn != null)?
        ((Number) ((IFn) fn).invoke(this)).intValue() :
            super.hashCode();
}

public String toString() {
    Var v = toStringVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        (String) ((IFn) fn).invoke(this) :
            super.toString();
}

public boolean equals(Object other) {
    Var v = equalsVar;
    Object fn = v.isBound() ? v.get() : null;
    // Other is passed as given, including null. The function must return a Boolean, since nil
    // fails on unboxing.
    return (fn != null)?
        ((Boolean) ((IFn) fn).invoke(this, other)).booleanValue() :
            super.equals(other);
}

public List getKeyNames() {
    Var v = getKeyNamesVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        (List) ((IFn) fn).invoke(this) :
            super.getKeyNames();
}

public void initialize(AnnotatorCompatible compatible, GenomeAnalysisEngine engine, Set set) {
    Var v = initializeVar;
    Object fn = v.isBound() ? v.get() : null;
    if(fn != null) {
        ((IFn) fn).invoke(this, compatible, engine, set);
    } else {
        super.initialize(compatible, engine, set);
    }
}

public List getDescriptions() {
    Var v = getDescriptionsVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        (List) ((IFn) fn).invoke(this) :
            super.getDescriptions();
}

public Map annotate(RefMetaDataTracker tracker, AnnotatorCompatible compatible, ReferenceContext refContext, Map stratifiedContexts, VariantContext variantContext) {
    Var v = annotateVar;
    Object fn = v.isBound() ? v.get() : null;
    return (fn != null)?
        (Map) ((IFn) fn).invoke(this, tracker, compatible, refContext, stratifiedContexts, variantContext) :
            super.annotate(tracker, compatible, refContext, stratifiedContexts, variantContext);
}

public static void main(String[] args) {
    Var v = mainVar;
    Object fn = v.isBound() ? v.get() : null;
    // RT.seq turns the array into a seq and applyTo spreads it, so each string becomes a separate
    // argument. An empty array gives a call with no arguments.
    if(fn == null)
        throw new UnsupportedOperationException("valbevio.variation.annotate.mfe/-main not defined");
    ((IFn) fn).applyTo(RT.seq(args));
}

// Rethrows any throwable unchecked, so clone() needs no throws clause.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
}

}
