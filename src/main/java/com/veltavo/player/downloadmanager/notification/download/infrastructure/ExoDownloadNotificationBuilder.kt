/*
 * Builds one progress notification for a list of ExoPlayer downloads by handing them to the
 * injected DownloadNotificationHelper. The icon is fixed, and the network requirement is passed as
 * the unmet requirement that the helper reports when downloads are waiting.
 */
package com.veltavo.player.downloadmanager.notification.download.infrastructure

import android.app.Notification
import android.content.Context
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.ui.DownloadNotificationHelper

internal class ExoDownloadNotificationBuilder(private val notificationHelper: DownloadNotificationHelper) :
    DownloadNotificationBuilder {
    override fun buildNotification(context: Context, downloads: List<Download>): Notification {
        return notificationHelper.buildProgressNotification(
            context,
            DownloadNotificationIcons.DOWNLOAD_ICON,
            null,
            null,
            downloads,
            Requirements.NETWORK
        )
    }
}
