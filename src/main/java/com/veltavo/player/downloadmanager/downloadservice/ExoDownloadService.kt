/*
 * Plugs a download manager, scheduler and notification builder into BaseDownloadService, all taken
 * from ServiceProvider. The three dependencies are read once, when the service instance is
 * created, and cached for the base class's calls.
 */
package com.veltavo.player.downloadmanager.downloadservice

import android.app.Notification
import com.veltavo.player.downloadmanager.downloadservice.providers.ServiceProvider
import com.veltavo.player.downloadmanager.notification.download.infrastructure.DownloadNotificationBuilder
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Scheduler

class ExoDownloadService : BaseDownloadService(
    foregroundNotificationId = 1,
    foregroundNotificationUpdateInterval = 1000L,
    channelId = "exoNotificationChannelId1",
    channelNameResourceId = R.string.app_name,
    channelDescriptionResourceId = 0
) {
    /**
     * Property initializers run top to bottom, so this must come before the three fields below.
     * Those fields force the Koin lookups at construction, and KoinHolder must be set up before
     * the service starts.
     */
    private val serviceProviders = ServiceProvider()

    private val downloadManager: DownloadManager = serviceProviders.getDownloadManager()
    private val scheduler: Scheduler = serviceProviders.getScheduler()
    private val notificationHelper: DownloadNotificationBuilder = serviceProviders.getNotificationHelper()

    override fun getDownloadManager(): DownloadManager {
        return downloadManager
    }

    override fun getScheduler(): Scheduler? {
        return scheduler
    }

    /**
     * Only this service, as context, and the download list reach the builder. notMetRequirements
     * is not passed on.
     */
    override fun buildNotification(downloads: List<Download>, notMetRequirements: Int): Notification {
        return notificationHelper.buildNotification(this, downloads)
    }

    companion object {
    }
}
