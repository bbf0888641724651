package com.veltavo.player.cast.data;

import java.util.Map;

/**
 * Destination sink for remote video metadata.
 */
public interface CastMetadataSink {

    /**
     * Values may be of any type, so sinks must handle each entry's type themselves.
     */
    void updateMetadata(Map<String, ? extends Object> metadata);
}
