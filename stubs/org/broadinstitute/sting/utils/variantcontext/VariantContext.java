// Stand-in for GATK, not GATK: a variant, with only its quality.
package org.broadinstitute.sting.utils.variantcontext;

public class VariantContext
{

// The log10 error probability of a variant that has no quality.
public static final double NO_LOG10_PERROR = 1.0;

private final double log10PError;

public VariantContext(double log10PError) {
    this.log10PError = log10PError;
}

public boolean hasLog10PError() {
    return log10PError != NO_LOG10_PERROR;
}

public double getPhredScaledQual() {
    return -10 * log10PError;
}

}
