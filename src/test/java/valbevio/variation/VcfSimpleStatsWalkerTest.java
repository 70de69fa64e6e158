/*
 * Runs VcfSimpleStatsWalker through reduceInit, map and reduce for each variant, then
 * onTraversalDone, captures what it prints, and compares the exact report text.
 */
package valbevio.variation;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.broadinstitute.sting.commandline.RodBinding;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.utils.variantcontext.VariantContext;
import org.junit.Test;

import valbevio.variation.vcfwalker.VcfSimpleStatsWalker;

public class VcfSimpleStatsWalkerTest
{

// The report of the walker driven as GATK drives it, one locus a variant.
private static String report(VariantContext... variants) {
    ByteArrayOutputStream report = new ByteArrayOutputStream();
    VcfSimpleStatsWalker walker = new VcfSimpleStatsWalker();
    // The tracker built below is keyed by this same binding object, so map finds the variant under
    // it.
    walker.variants = new RodBinding<>();
    walker.out = new PrintStream(report, true);
    Object result = walker.reduceInit();
    for (VariantContext variant : variants)
        result = walker.reduce(walker.map(new RefMetaDataTracker(Map.of(walker.variants, List.of(variant))), null, null), result);
    walker.onTraversalDone(result);
    // Line separators become \n, so the expected strings hold on any platform.
    return report.toString().replace(System.lineSeparator(), "\n");
}

@Test
public void reportsCountAndQualOfVariantsThatHaveOne() {
    // log10PError -1 gives QUAL 10 and -4 gives 40; the NO_LOG10_PERROR variant is counted but has
    // no QUAL, so the mean is (10 + 40) / 2 = 25.
    assertEquals("variants: 3\nmin QUAL: 10.00\nmean QUAL: 25.00\nmax QUAL: 40.00\n",
        report(new VariantContext(-1), new VariantContext(VariantContext.NO_LOG10_PERROR), new VariantContext(-4)));
}

@Test
public void reportsCountAloneWithoutVariants() {
    // With no variants, only the count line is expected.
    assertEquals("variants: 0\n", report());
}

}
