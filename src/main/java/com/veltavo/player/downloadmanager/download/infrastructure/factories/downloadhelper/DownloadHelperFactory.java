/*
 * Creates an ExoPlayer DownloadHelper for a MediaItem, the type MediaItemFactory produces.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadhelper;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.DownloadHelper;

public interface DownloadHelperFactory {

    @NonNull
    DownloadHelper createDownloadHelper(@NonNull MediaItem mediaItem);
}
