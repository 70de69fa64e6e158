// Stand-in for GATK, not GATK: an empty AnnotatorCompatible that the shims name and nothing here reads.
package org.broadinstitute.sting.gatk.walkers.annotator.interfaces;

public interface AnnotatorCompatible
{
}
