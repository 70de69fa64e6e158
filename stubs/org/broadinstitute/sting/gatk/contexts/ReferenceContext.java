// Stand-in for GATK, not GATK: the reference at a locus, as the bases of a window around it.
package org.broadinstitute.sting.gatk.contexts;

import org.broadinstitute.sting.utils.GenomeLoc;

public class ReferenceContext
{

private final GenomeLoc locus;
private final GenomeLoc window;
private final byte[] bases;

public ReferenceContext(GenomeLoc locus, GenomeLoc window, byte[] bases) {
    this.locus = locus;
    this.window = window;
    this.bases = bases;
}

// The bases of the whole window, from its start to its stop.
public byte[] getBases() {
    return bases;
}

public GenomeLoc getLocus() {
    return locus;
}

public GenomeLoc getWindow() {
    return window;
}

}
