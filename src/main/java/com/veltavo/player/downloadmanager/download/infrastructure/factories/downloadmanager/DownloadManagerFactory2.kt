/*
 * Builds an ExoPlayer DownloadManager from the injected database provider, cache, HTTP data source
 * factory and executor, and registers the tracker listener before returning it. Each create call
 * yields a new manager, so each one gets its own listener registration.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadmanager

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import java.util.concurrent.ExecutorService

class DownloadManagerFactory2(
    private val context: Context,
    private val databaseProvider: DatabaseProvider,
    private val downloadCache: Cache,
    private val dataSourceFactory: HttpDataSource.Factory,
    private val executorService: ExecutorService,
    private val downloadTracker: DownloadManager.Listener
) : DownloadManagerFactory {

    override fun create(): DownloadManager {
        return DownloadManager(
            context,
            databaseProvider,
            downloadCache,
            dataSourceFactory,
            executorService
        ).apply {
            // Only one download runs at a time; the others wait in the queue.
            maxParallelDownloads = 1

            addListener(downloadTracker)
        }
    }
}
