package valbevio.variation;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.InfoFieldAnnotation;
import org.junit.Test;

import valbevio.variation.annotate.entropy.MinFreeEnergy;
import valbevio.variation.annotate.entropy.ShannonEntropy;

public class AnnotationsTest
{

// What annotation gives under key for a variant at position of sequence, called as GATK calls it.
private static Object annotate(InfoFieldAnnotation annotation, String key, String sequence, int position) {
    // The variant passed is null, so these annotations must compute their value from the reference
    // alone.
    return annotation.annotate(null, null, Example.referenceContext(sequence, "chr1", position),
        Collections.emptyMap(), null).get(key);
}

@Test
public void entropyIsThatOfTheFlankingBases() {
    InfoFieldAnnotation entropy = new ShannonEntropy();
    // Equal counts of four bases give log2 4 = 2 bits, and a single base repeated gives 0.
    assertEquals("2.00", annotate(entropy, "Entropy", "ACGTACGTACGTACGT", 8));
    assertEquals("0.00", annotate(entropy, "Entropy", "GGGGGGGGGGGGGGGGGGGG", 10));
    // Near the contig's start the window is not centred: the flank is bases 1 to 17, A 5 times
    // and C, G, T 4 times each; the A-only tail lies beyond it.
    assertEquals("1.99", annotate(entropy, "Entropy", "ACGTACGTACGTACGTA" + "A".repeat(60), 5));
}

@Test
public void minFreeEnergyStacksWatsonCrickPairsAroundHairpins() {
    InfoFieldAnnotation mfe = new MinFreeEnergy();
    assertEquals("-5.52", annotate(mfe, "MFE", "GGGGAAAACCCC", 6));
    assertEquals("-6.65", annotate(mfe, "MFE", "GCGCAAAGCGC", 6));
    // A loop of two bases is too short: only one of the three G-C pairs can stack.
    assertEquals("-1.84", annotate(mfe, "MFE", "GGGAACCC", 4));
    // N never pairs, so the lone G-C pair has nothing to stack on.
    assertEquals("0.00", annotate(mfe, "MFE", "GNAAAANC", 4));
    // The results are strings with two decimals; with no base able to pair, the energy is 0.00.
    assertEquals("0.00", annotate(mfe, "MFE", "AAAAAAAAAAAA", 6));
}

}
