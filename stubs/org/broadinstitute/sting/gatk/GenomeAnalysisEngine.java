// Stand-in for GATK, not GATK: an empty GenomeAnalysisEngine that the shims name and nothing here reads.
package org.broadinstitute.sting.gatk;

public class GenomeAnalysisEngine
{
}
