// Stand-in for GATK, not GATK: an empty Sample that the shims name and nothing here reads.
package org.broadinstitute.sting.gatk.samples;

public class Sample
{
}
