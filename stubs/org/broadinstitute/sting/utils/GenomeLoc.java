// Stand-in for GATK, not GATK: a span of a contig, 1-based and inclusive.
package org.broadinstitute.sting.utils;

public class GenomeLoc
{

private final String contig;
private final int start;
private final int stop;

public GenomeLoc(String contig, int start, int stop) {
    this.contig = contig;
    this.start = start;
    this.stop = stop;
}

public String getContig() {
    return contig;
}

public int getStart() {
    return start;
}

public int getStop() {
    return stop;
}

}
