package com.veltavo.adtech.openmeasurement.module;

import io.reactivex.Single;

/**
 * Provides the OMID JavaScript used by Open Measurement.
 */
public interface OmidJsLoader {

    /**
     * Loads the OMID script text for the requested version.
     */
    Single<String> getOmidJs(String version);

}
