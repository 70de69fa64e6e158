// Stand-in for SAM-JDK, not SAM-JDK: an empty SAMSequenceDictionary that the shims name and nothing here reads.
package net.sf.samtools;

public class SAMSequenceDictionary
{
}
