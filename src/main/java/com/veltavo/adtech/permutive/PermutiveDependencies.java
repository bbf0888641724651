/*
 * Groups the core AdModule with a PermutiveSegmentSource so both are supplied together.
 */
package com.veltavo.adtech.permutive;

import com.veltavo.adtech.core.modules.CoreModule;

public interface PermutiveDependencies {

    CoreModule.AdModule getAdModule();

    PermutiveSegmentSource getSegmentSource();

}
