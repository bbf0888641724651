/*
 * Three download quality levels; allValues returns a fresh array in declaration order.
 */
package com.veltavo.plus.downloads.config.domain.models;

public enum DownloadQuality {
    GOOD, BEST, BETTER;

    public static final DownloadQuality[] allValues() {
        return new DownloadQuality[]{GOOD, BEST, BETTER};
    }
}
