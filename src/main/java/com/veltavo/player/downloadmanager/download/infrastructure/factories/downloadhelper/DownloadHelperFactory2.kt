/*
 * Builds an ExoPlayer DownloadHelper for a media item, fetching through the injected HTTP data
 * source factory.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadhelper

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.upstream.HttpDataSource

class DownloadHelperFactory2(
    private val context: Context,
    private val httpDataSourceFactory: HttpDataSource.Factory
) : DownloadHelperFactory {
    override fun createDownloadHelper(mediaItem: MediaItem): DownloadHelper {
        // The null argument leaves out a renderers factory; the HTTP factory is what the helper
        // uses to load the item's manifest while preparing.
        return DownloadHelper.forMediaItem(context, mediaItem, null, httpDataSourceFactory)
    }
}
