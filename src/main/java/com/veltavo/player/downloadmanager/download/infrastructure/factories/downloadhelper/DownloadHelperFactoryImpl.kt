/*
 * Creates ExoPlayer download helpers for media items, using the given context and HTTP source
 * factory.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadhelper

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * Prepares a [DownloadHelper] for a media item, loading its manifest over [httpDataSourceFactory].
 */
class DownloadHelperFactoryImpl(
    private val context: Context,
    private val httpDataSourceFactory: HttpDataSource.Factory,
) : DownloadHelperFactory {
    /**
     * Every call builds a new helper; forMediaItem does not load anything, the manifest is fetched
     * only once the caller prepares it, and DefaultRenderersFactory decides which tracks it can
     * offer.
     */
    override fun createDownloadHelper(mediaItem: MediaItem): DownloadHelper =
        DownloadHelper.forMediaItem(
            context,
            mediaItem,
            DefaultRenderersFactory(context),
            httpDataSourceFactory,
        )
}
