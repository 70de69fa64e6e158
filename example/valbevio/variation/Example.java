package valbevio.variation;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.broadinstitute.sting.commandline.RodBinding;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.InfoFieldAnnotation;
import org.broadinstitute.sting.utils.GenomeLoc;
import org.broadinstitute.sting.utils.variantcontext.VariantContext;

import valbevio.variation.annotate.entropy.MinFreeEnergy;
import valbevio.variation.annotate.entropy.ShannonEntropy;
import valbevio.variation.vcfwalker.VcfSimpleStatsWalker;

// Does GATK's part, and no more, for the project's plug-ins: annotates a VCF with ShannonEntropy
// and MinFreeEnergy as VariantAnnotator would, and runs VcfSimpleStatsWalker over it as the
// engine would for -T VcfSimpleStats. Arguments: a reference FASTA and a VCF.
public class Example
{

// Bases of reference that an annotation sees on each side of a variant.
static final int WINDOW = 50;

/**
 * args[0] is the FASTA and args[1] the VCF. Every record must name a contig in the FASTA, or
 * referenceContext fails on a null sequence.
 */
public static void main(String[] args) throws IOException {
    Map<String, String> reference = readFasta(Path.of(args[0]));

    List<InfoFieldAnnotation> annotations = List.of(new ShannonEntropy(), new MinFreeEnergy());
    // Each annotation is initialized once, before any record is read, with no walker and no
    // engine.
    for (InfoFieldAnnotation annotation : annotations)
        annotation.initialize(null, null, Collections.emptySet());

    VcfSimpleStatsWalker walker = new VcfSimpleStatsWalker();
    // The trackers built below are keyed by this same object, and map looks up variants by it.
    walker.variants = new RodBinding<>();
    walker.out = System.out;
    walker.initialize();
    Object result = walker.reduceInit();

    for (String line : Files.readAllLines(Path.of(args[1]))) {
        // The annotations' INFO lines are printed just before the column header, so they follow
        // the file's own meta lines.
        if (line.startsWith("#CHROM")) {
            for (InfoFieldAnnotation annotation : annotations)
                for (Object description : annotation.getDescriptions())
                    System.out.println("##" + description);
        }
        if (line.startsWith("#")) {
            System.out.println(line);
            continue;
        }
        // The limit -1 keeps trailing empty fields, so a record is printed with as many columns as
        // it was read with.
        String[] fields = line.split("\t", -1);
        ReferenceContext refContext = referenceContext(reference.get(fields[0]), fields[0], Integer.parseInt(fields[1]));
        // QUAL is Phred-scaled, so 30 becomes a log10 error of -3.0; "." means the variant has no
        // quality.
        VariantContext variant = new VariantContext(fields[5].equals(".") ?
            VariantContext.NO_LOG10_PERROR : Double.parseDouble(fields[5]) / -10);

        List<String> info = new ArrayList<>();
        // A "." INFO is dropped so that the new entries do not follow it.
        if (!fields[7].equals("."))
            info.add(fields[7]);
        for (InfoFieldAnnotation annotation : annotations)
            for (Object entry : annotation.annotate(null, null, refContext, Collections.emptyMap(), variant).entrySet())
                info.add(((Map.Entry) entry).getKey() + "=" + ((Map.Entry) entry).getValue());
        fields[7] = String.join(";", info);
        System.out.println(String.join("\t", fields));

        // Each record is treated as its own locus with exactly one variant bound.
        RefMetaDataTracker tracker = new RefMetaDataTracker(Map.of(walker.variants, List.of(variant)));
        result = walker.reduce(walker.map(tracker, refContext, null), result);
    }
    walker.onTraversalDone(result);
}

// The reference at position of contig, with a window from WINDOW bases before it to WINDOW
// after, clipped to the contig.
static ReferenceContext referenceContext(String sequence, String contig, int position) {
    // Positions are 1-based and inclusive. At position 30 of a 200-base contig the window runs
    // from 1 to 80, and substring(0, 80) gives those 80 bases.
    int start = Math.max(1, position - WINDOW);
    int stop = Math.min(sequence.length(), position + WINDOW);
    return new ReferenceContext(new GenomeLoc(contig, position, position), new GenomeLoc(contig, start, stop),
        sequence.substring(start - 1, stop).getBytes());
}

// Each contig's sequence by name, upper-cased.
static Map<String, String> readFasta(Path fasta) throws IOException {
    Map<String, String> reference = new LinkedHashMap<>();
    String contig = null;
    for (String line : Files.readAllLines(fasta)) {
        if (line.startsWith(">"))
            contig = line.substring(1).split("\\s+")[0];
        else
            reference.merge(contig, line.trim().toUpperCase(), String::concat);
    }
    return reference;
}

}
