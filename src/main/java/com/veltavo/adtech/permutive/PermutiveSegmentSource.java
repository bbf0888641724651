package com.veltavo.adtech.permutive;

import java.util.List;

/**
 * Provides Permutive segment ids.
 */
public interface PermutiveSegmentSource {

    /**
     * Returns segment ids as a list of integers.
     */
    List<Integer> getSegmentIds();

}
