/*
 * Static factory that returns a new KoinInitialiser for any type T.
 */
package com.veltavo.player.downloadmanager;

public final class DownloadStoreFactory {

    public static final <T> KoinInitialiser<T> createInitialiser() {
        return new KoinInitialiser<>();
    }
}
