package com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadmanager

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import java.util.concurrent.Executor

/**
 * Builds ExoPlayer's [DownloadManager] over the download index in [databaseProvider] and the [cache],
 * with [listener] attached to follow every download's state.
 */
class DownloadManagerFactoryImpl(
    private val context: Context,
    private val databaseProvider: DatabaseProvider,
    private val cache: Cache,
    private val httpDataSourceFactory: HttpDataSource.Factory,
    private val executor: Executor,
    private val listener: DownloadManager.Listener,
) : DownloadManagerFactory {
    override fun create(): DownloadManager =
        DownloadManager(context, databaseProvider, cache, httpDataSourceFactory, executor).apply {
            addListener(listener)
        }
}
