package com.veltavo.player.cast.data;

/**
 * Provider for data used in cast requests.
 */
public interface CastDataProvider {

    /**
     * Display name used when building cast requests.
     */
    String getDisplayName();
}
