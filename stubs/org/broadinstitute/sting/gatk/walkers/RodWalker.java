// Stand-in for GATK, not GATK: the base of walkers over reference-ordered data, with only the
// members the project's walkers reach through super. The engine calls map per locus, reduce on
// each result, and onTraversalDone at the end.
package org.broadinstitute.sting.gatk.walkers;

import java.util.List;

import net.sf.samtools.SAMSequenceDictionary;

import org.broadinstitute.sting.gatk.GenomeAnalysisEngine;
import org.broadinstitute.sting.gatk.contexts.AlignmentContext;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.gatk.samples.Sample;
import org.broadinstitute.sting.gatk.samples.SampleDB;

public abstract class RodWalker<MapType, ReduceType>
{

private GenomeAnalysisEngine toolkit;

public abstract MapType map(RefMetaDataTracker tracker, ReferenceContext refContext, AlignmentContext alignmentContext);

public abstract ReduceType reduceInit();

public abstract ReduceType reduce(MapType value, ReduceType sum);

public boolean filter(RefMetaDataTracker tracker, ReferenceContext refContext, AlignmentContext alignmentContext) {
    return true;
}

public void initialize() {
}

public void onTraversalDone(ReduceType result) {
}

public void onTraversalDone(List results) {
}

public boolean includeReadsWithDeletionAtLoci() {
    return false;
}

public boolean isReduceByInterval() {
    return false;
}

public boolean isDone() {
    return false;
}

public void setToolkit(GenomeAnalysisEngine engine) {
    toolkit = engine;
}

public GenomeAnalysisEngine getToolkit() {
    return toolkit;
}

/**
 * These three return null here; GATK's walkers fetch them from the engine instead.
 */
public SampleDB getSampleDB() {
    return null;
}

public Sample getSample(String id) {
    return null;
}

public SAMSequenceDictionary getMasterSequenceDictionary() {
    return null;
}

}
