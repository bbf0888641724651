/*
 * Adapts ExoPlayer's DownloadService: the constructor forwards the notification id, update
 * interval and channel settings, subclasses supply the foreground notification, and the companion
 * wraps the static send calls that start the service with an action. Each send call names the
 * service class to reach, and foreground asks for it to be started as a foreground service.
 */
package com.veltavo.player.downloadmanager.downloadservice

import android.app.Notification
import android.content.Context
import android.content.Intent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Requirements

/**
 * ExoPlayer's download service under the download manager's names: subclasses build the
 * foreground notification, and the companion sends the service its requests.
 */
abstract class BaseDownloadService(
    foregroundNotificationId: Int,
    foregroundNotificationUpdateInterval: Long,
    channelId: String?,
    channelNameResourceId: Int,
    channelDescriptionResourceId: Int
) : DownloadService(
    foregroundNotificationId,
    foregroundNotificationUpdateInterval,
    channelId,
    channelNameResourceId,
    channelDescriptionResourceId
) {

    /**
     * Receives the downloads the service currently holds and a bit mask of the requirements not
     * met.
     */
    abstract fun buildNotification(downloads: List<Download>, notMetRequirements: Int): Notification

    /**
     * The service calls this while it runs in the foreground, and again at the update interval
     * given to the constructor.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        buildNotification(downloads, notMetRequirements)

    companion object {
        fun sendAddDownload(context: Context, clazz: Class<out DownloadService>, request: DownloadRequest, foreground: Boolean) =
            DownloadService.sendAddDownload(context, clazz, request, foreground)

        // Sends ExoPlayer's remove action, which deletes the download and its cached data.
        fun sendDeleteDownload(context: Context, clazz: Class<out DownloadService>, id: String, foreground: Boolean) =
            DownloadService.sendRemoveDownload(context, clazz, id, foreground)

        // Pauses every download at once; per-download stop reasons are left as they are.
        fun sendPauseAll(context: Context, clazz: Class<out DownloadService>, foreground: Boolean) =
            DownloadService.sendPauseDownloads(context, clazz, foreground)

        fun sendResumeAll(context: Context, clazz: Class<out DownloadService>, foreground: Boolean) =
            DownloadService.sendResumeDownloads(context, clazz, foreground)

        // Sets a stop reason for one download: any nonzero value stops it, and zero, ExoPlayer's
        // no-reason value, lets it run again.
        fun sendPauseDownload(context: Context, clazz: Class<out DownloadService>, id: String, stopReason: Int, foreground: Boolean) =
            DownloadService.sendSetStopReason(context, clazz, id, stopReason, foreground)

        // The requirements, such as network type, apply to all downloads; those not met hold every
        // download back.
        fun sendRequirements(context: Context, clazz: Class<out DownloadService>, requirements: Requirements, foreground: Boolean) =
            DownloadService.sendSetRequirements(context, clazz, requirements, foreground)

        /** Stops the service, which releases its download manager's hold on the downloads. */
        fun sendRelease(context: Context, clazz: Class<out DownloadService>, @Suppress("UNUSED_PARAMETER") foreground: Boolean) {
            // The foreground flag is not used: stopping goes through Context.stopService, not
            // through a DownloadService action.
            context.stopService(Intent(context, clazz))
        }
    }
}
