// Stand-in for GATK, not GATK: marks a walker's output argument.
package org.broadinstitute.sting.commandline;

/**
 * This stub has no runtime retention, unlike GATK's, so reflection cannot see it.
 */
public @interface Output
{
}
