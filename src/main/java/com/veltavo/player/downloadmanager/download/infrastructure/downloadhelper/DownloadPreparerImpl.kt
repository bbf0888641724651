/*
 * Turns a resolved download description into a prepared ExoPlayer DownloadHelper, exposed as a
 * cold Flow. Each collection builds a media item and a helper, then starts preparation with a
 * callback that feeds the flow. On success it emits a PreparedDownload carrying the helper. An
 * asynchronous preparation failure, or an IllegalStateException thrown synchronously by prepare,
 * is logged, published on the error bus and ends the flow with a PreparationException. After
 * emitting, the flow stays open until the collector stops, and then the helper is released.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.downloadhelper

import com.veltavo.player.downloadmanager.download.infrastructure.errors.PreparationException
import com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadhelper.DownloadHelperFactory
import com.veltavo.player.downloadmanager.download.infrastructure.factories.mediaitem.MediaItemFactory
import com.veltavo.player.downloadmanager.download.infrastructure.models.PreparedDownload
import com.veltavo.player.downloadmanager.download.infrastructure.models.ResolvedDownloadInfo
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent
import com.veltavo.utils.log.DiscoLogger
import com.google.android.exoplayer2.offline.DownloadHelper
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class DownloadPreparerImpl(
    private val downloadHelperFactory: DownloadHelperFactory,
    private val mediaItemFactory: MediaItemFactory,
    private val errorPublisher: ErrorPublisher
) : DownloadHelperEventSource {

    override fun observeEvents(resolvedDownloadInfo: ResolvedDownloadInfo): Flow<PreparedDownload> =
        callbackFlow {
            DiscoLogger.logVerbose("Preparing download for $resolvedDownloadInfo ...")

            val mediaItem = mediaItemFactory.createMediaItem(resolvedDownloadInfo)
            val downloadHelper = downloadHelperFactory.createDownloadHelper(mediaItem)

            val callback = object : DownloadHelper.Callback {
                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    val cause = PreparationException.PreparationError(e)
                    // The callback methods do not suspend, so reporting is launched as a new
                    // coroutine on the flow's context, and close runs without waiting for it.
                    CoroutineScope(coroutineContext).launch { reportPrepareError(cause) }
                    // Closing the channel with the cause makes collectors receive the
                    // PreparationError as the flow's failure.
                    close(cause)
                }

                override fun onPrepared(helper: DownloadHelper) {
                    DiscoLogger.logVerbose("Download prepared for $resolvedDownloadInfo")
                    // A single value is sent and the channel is left open, so the flow completes
                    // only when the collector cancels it.
                    trySend(PreparedDownload(helper, resolvedDownloadInfo))
                }
            }

            try {
                downloadHelper.prepare(callback)
            } catch (ex: IllegalStateException) {
                val exception = PreparationException.PrepareAttemptFailed(ex)
                // Here the report is awaited before rethrowing, because this code already runs in
                // the suspending producer block.
                reportAttemptError(exception)
                throw exception
            }

            // Suspends until the channel is closed or the collector is cancelled, then releases
            // the helper.
            awaitClose { downloadHelper.release() }
        }

    private suspend fun reportAttemptError(e: Throwable) {
        DiscoLogger.logErrorWithTagAndMessage("Download Preparer Exo", e, "Error when attempting to prepare download")
        errorPublisher.publish(ErrorEvent(e))
    }

    private suspend fun reportPrepareError(e: Throwable) {
        DiscoLogger.logErrorWithTagAndMessage("Download Preparer Exo", e, "Error when preparing download")
        errorPublisher.publish(ErrorEvent(e))
    }
}
