// Stand-in for GATK, not GATK: the type of a VCF header line's values.
package org.broadinstitute.sting.utils.codecs.vcf;

public enum VCFHeaderLineType
{
/**
 * This stub has only Float; GATK also has Integer, String, Character and Flag.
 */
Float
}
