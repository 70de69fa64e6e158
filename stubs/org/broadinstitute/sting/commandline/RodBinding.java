// Stand-in for GATK, not GATK: a walker's handle on one track of features, of type T.
package org.broadinstitute.sting.commandline;

public class RodBinding<T>
{
}
