/*
 * Forwards download commands to ExoDownloadService through the static send helpers on
 * BaseDownloadService, each followed by a verbose log line. Every call uses only the application
 * context and holds no state of its own, so calls are independent and can come in any order.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.downloadservice

import android.content.Context
import com.veltavo.player.downloadmanager.downloadservice.BaseDownloadService
import com.veltavo.player.downloadmanager.downloadservice.ExoDownloadService
import com.veltavo.utils.log.DiscoLogger
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.scheduler.Requirements
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ExoDownloadServiceDataSource(private val appContext: Context) :
    DownloadServiceController {

    /**
     * The contentId is passed as the download id that the service deletes.
     */
    override suspend fun deleteFile(contentId: String) {
        BaseDownloadService.sendDeleteDownload(
            appContext,
            ExoDownloadService::class.java,
            contentId,
            false
        )
        DiscoLogger.logVerbose("Sent \"Delete Download\" request for contentId: $contentId to DownloadService")
    }

    override suspend fun resume() {
        // Resumes every download in the service, not just one content id.
        BaseDownloadService.sendResumeAll(
            appContext,
            ExoDownloadService::class.java,
            false,
        )
        DiscoLogger.logVerbose("Sent \"Resume All Downloads\" request to DownloadService")
    }

    /**
     * Sends a pause for one content id rather than a delete; the download stays in the service
     * with stop reason 1 until it is resumed or deleted.
     */
    override suspend fun removeAsset(contentId: String) {
        // Stop reason 1 marks the download as paused
        BaseDownloadService.sendPauseDownload(
            appContext,
            ExoDownloadService::class.java,
            contentId,
            1,
            false
        )
        DiscoLogger.logVerbose(
            "Sent \"Pause Download\" request for contentId: $contentId to DownloadService (setStopReason = STOP_REASON_PAUSE)"
        )
    }

    override suspend fun pause() {
        // Pauses every download at once; resume reverses it.
        BaseDownloadService.sendPauseAll(
            appContext,
            ExoDownloadService::class.java,
            false,
        )
        DiscoLogger.logVerbose("Sent \"Pause All Downloads\" request to DownloadService")
    }

    override suspend fun updateRequirements(requirements: Requirements) {
        // The service holds downloads back until these requirements, such as network type, are
        // met.
        BaseDownloadService.sendRequirements(
            appContext,
            ExoDownloadService::class.java,
            requirements,
            false,
        )
        DiscoLogger.logVerbose(
            """Sent \"Set Requirements\" request to DownloadService with requirements:
                | $requirements
            """.trimMargin()
        )
    }

    override fun download(downloadRequest: DownloadRequest): Flow<Unit> {
        // The request is sent as soon as download is called, not when the returned flow is
        // collected, so collecting the flow again does not resend it.
        BaseDownloadService.sendAddDownload(
            appContext,
            ExoDownloadService::class.java,
            downloadRequest,
            false
        )
        DiscoLogger.logVerbose("Sent \"Add Download\" request with id: ${downloadRequest.id} to DownloadService")

        // The flow emits a single Unit and then completes.
        return flowOf(Unit)
    }
}
