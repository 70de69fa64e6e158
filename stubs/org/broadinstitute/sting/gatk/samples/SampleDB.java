// Stand-in for GATK, not GATK: an empty SampleDB that the shims name and nothing here reads.
package org.broadinstitute.sting.gatk.samples;

public class SampleDB
{
}
