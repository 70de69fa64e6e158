// Stand-in for GATK, not GATK: an empty AlignmentContext that the shims name and nothing here reads.
package org.broadinstitute.sting.gatk.contexts;

public class AlignmentContext
{
}
