/*
 * map takes the variants bound at a locus from the tracker, reduceInit starts an empty ArrayList,
 * and reduce appends each map result to that one list. The list is the single mutable accumulator
 * across the traversal, so reduceInit must run before the first reduce.
 */
package valbevio.variation;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.broadinstitute.sting.commandline.Input;
import org.broadinstitute.sting.commandline.Output;
import org.broadinstitute.sting.commandline.RodBinding;
import org.broadinstitute.sting.gatk.contexts.AlignmentContext;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.gatk.walkers.RodWalker;
import org.broadinstitute.sting.utils.variantcontext.VariantContext;

// The base of the project's variant walkers: it gathers the variants bound to -V into one list,
// which onTraversalDone receives.
public class BaseVariantWalker extends RodWalker<Object, Object>
{

@Input(fullName = "variant", shortName = "V")
public RodBinding<VariantContext> variants;

@Output
public PrintStream out;

public Object map(RefMetaDataTracker tracker, ReferenceContext refContext, AlignmentContext alignmentContext) {
    // When the tracker has nothing under this binding, this yields an empty list, so reduce adds
    // nothing for the locus.
    return tracker.getValues(variants);
}

public Object reduceInit() {
    return new ArrayList<VariantContext>();
}

@SuppressWarnings("unchecked")
public Object reduce(Object value, Object sum) {
    ((List<VariantContext>) sum).addAll((List<VariantContext>) value);
    // Returns the same list it received, now extended in place, not a copy.
    return sum;
}

}
