// Stand-in for GATK, not GATK: the features that the engine has bound at one locus, by binding.
package org.broadinstitute.sting.gatk.refdata;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.broadinstitute.sting.commandline.RodBinding;

public class RefMetaDataTracker
{

private final Map<RodBinding<?>, List<?>> bound;

public RefMetaDataTracker(Map<RodBinding<?>, List<?>> bound) {
    this.bound = bound;
}

@SuppressWarnings("unchecked")
public <T> List<T> getValues(RodBinding<T> binding) {
    return (List<T>) bound.getOrDefault(binding, Collections.emptyList());
}

}
