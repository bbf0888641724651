package com.veltavo.adtech.openmeasurement.module;

import io.reactivex.c0;

/**
 * Provides the OMID JavaScript used by Open Measurement.
 */
public interface OmidJsLoader {

    /**
     * Loads the OMID script text for the requested version.
     */
    c0<String> getOmidJs(String version);

}
