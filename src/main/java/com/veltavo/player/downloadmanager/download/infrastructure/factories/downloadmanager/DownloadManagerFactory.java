/*
 * Creates ExoPlayer DownloadManager instances without taking any arguments.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadmanager;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.offline.DownloadManager;

public interface DownloadManagerFactory {

    @NonNull
    DownloadManager create();
}
