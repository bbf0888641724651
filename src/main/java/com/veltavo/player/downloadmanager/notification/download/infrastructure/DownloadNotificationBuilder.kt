package com.veltavo.player.downloadmanager.notification.download.infrastructure

import android.app.Notification
import android.content.Context
import com.google.android.exoplayer2.offline.Download

/**
 * Builds the foreground notification the download service shows for the running downloads.
 */
interface DownloadNotificationBuilder {
    fun buildNotification(context: Context, downloads: List<Download>): Notification
}
