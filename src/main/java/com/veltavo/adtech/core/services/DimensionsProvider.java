/*
 * Declares a single source that hands out a Dimensions value whenever asked.
 */
package com.veltavo.adtech.core.services;

import com.veltavo.adtech.common.Dimensions;

public interface DimensionsProvider {

    Dimensions getDimensions();

}
