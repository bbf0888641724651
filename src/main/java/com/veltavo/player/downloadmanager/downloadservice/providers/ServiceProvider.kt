/*
 * Exposes the download manager, scheduler, notification builder and cache that ExoDownloadService
 * needs. Each one is looked up in KoinHolder's container the first time its getter is called.
 */
package com.veltavo.player.downloadmanager.downloadservice.providers

import com.veltavo.player.downloadmanager.di.KoinHolder
import com.veltavo.player.downloadmanager.notification.download.infrastructure.DownloadNotificationBuilder
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.upstream.cache.Cache
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Service dependencies are resolved lazily from the download manager's own Koin instance.
internal class ServiceProvider : KoinComponent{
    /**
     * The inject() delegates below call this method, which ties every lookup to KoinHolder's
     * container.
     */
    override fun getKoin(): Koin {
        return KoinHolder.getKoin()
    }

    /**
     * Each delegate resolves on first access, and the same instance is returned after that. If
     * Koin has no definition for the type, the lookup throws inside the getter call.
     */
    private val _downloadManager: DownloadManager by inject()
    private val _scheduler: Scheduler by inject()
    private val _notificationHelper: DownloadNotificationBuilder by inject()
    private val _cache: Cache by inject()

    fun getCache() : Cache {
        return _cache
    }

    fun getNotificationHelper() : DownloadNotificationBuilder {
        return _notificationHelper
    }

    fun getDownloadManager() : DownloadManager{
        return _downloadManager
    }

    fun getScheduler() : Scheduler{
        return _scheduler
    }
}
