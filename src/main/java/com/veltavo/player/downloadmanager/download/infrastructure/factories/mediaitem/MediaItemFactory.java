/*
 * Builds the ExoPlayer MediaItem for a ResolvedDownloadInfo, which DownloadHelperFactory can then
 * take as input.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.factories.mediaitem;

import androidx.annotation.NonNull;

import com.veltavo.player.downloadmanager.download.infrastructure.models.ResolvedDownloadInfo;
import com.google.android.exoplayer2.MediaItem;

public interface MediaItemFactory {

    @NonNull MediaItem createMediaItem(@NonNull ResolvedDownloadInfo resolvedDownloadInfo);

}
