// Stand-in for GATK, not GATK: the base of INFO-field annotations, with only the members the shims
// reach through super; they do nothing.
package org.broadinstitute.sting.gatk.walkers.annotator.interfaces;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.broadinstitute.sting.gatk.GenomeAnalysisEngine;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.utils.variantcontext.VariantContext;

public abstract class InfoFieldAnnotation implements Cloneable
{

/**
 * GATK declares these three abstract, but this stub returns null.
 */
public List getKeyNames() {
    return null;
}

public List getDescriptions() {
    return null;
}

public Map annotate(RefMetaDataTracker tracker, AnnotatorCompatible compatible, ReferenceContext refContext, Map stratifiedContexts, VariantContext variantContext) {
    return null;
}

public void initialize(AnnotatorCompatible compatible, GenomeAnalysisEngine engine, Set set) {
}

}
