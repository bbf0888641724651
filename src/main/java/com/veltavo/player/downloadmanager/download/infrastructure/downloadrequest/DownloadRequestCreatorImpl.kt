/*
 * Builds ExoPlayer download requests for a prepared download by chaining three sources. DASH
 * formats are read from the manifest URL, and a DRM license is fetched for each format using the
 * license token and URL. The helper's download request is then stamped with that license's key set
 * id. Each result is emitted together with the license and the manifest URL. Any upstream failure
 * is mapped through the license error mapper, logged, published and rethrown, and the helper is
 * released whenever the flow finishes.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.downloadrequest

import com.veltavo.player.downloadmanager.download.infrastructure.dash.DashFormatSource
import com.veltavo.player.downloadmanager.download.infrastructure.drm.DrmLicenseSource
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.LicenseErrorMapper
import com.veltavo.player.downloadmanager.download.infrastructure.models.ExoDownloadRequest
import com.veltavo.player.downloadmanager.download.infrastructure.models.PreparedDownload
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent
import com.veltavo.utils.log.DiscoLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transformLatest

internal class DownloadRequestCreatorImpl(
    private val mediaFormatDataSource: DashFormatSource,
    private val drmDownloaderDataSource: DrmLicenseSource,
    private val drmErrorMapper: LicenseErrorMapper,
    private val errorPublisher: ErrorPublisher
) : DownloadRequestSource {

    override fun observeRequests(preparedDownload: PreparedDownload): Flow<ExoDownloadRequest> {
        // This log runs when the flow is built, not when it is collected.
        DiscoLogger.logVerbose("Creating download request for $preparedDownload ...")
        return mediaFormatDataSource
            .getFormats(preparedDownload.resolvedDownloadInfo.manifestUrl)
            .transformLatest { dashFormat ->
                emitAll(
                    drmDownloaderDataSource.fetchLicense(
                        preparedDownload.resolvedDownloadInfo.licenseToken,
                        preparedDownload.resolvedDownloadInfo.licenseUrl,
                        dashFormat
                    )
                )
            }
            .transformLatest { drmLicense ->
                val downloadRequest = preparedDownload.downloadHelper
                    .getDownloadRequest(preparedDownload.resolvedDownloadInfo.contentId, null)
                    .copyWithKeySetId(drmLicense.keySetId)
                emit(
                    ExoDownloadRequest(
                        drmLicense,
                        preparedDownload.resolvedDownloadInfo.manifestUrl,
                        downloadRequest
                    )
                )
                DiscoLogger.logVerbose("Download request $downloadRequest created and emitted.")
            }
            .catch { e -> throw drmErrorMapper.mapLicenseError(e).also { reportDrmError(it) } }
            .onCompletion { preparedDownload.downloadHelper.release() }
    }

    private suspend fun reportDrmError(e: Throwable) {
        DiscoLogger.logErrorWithTagAndMessage("Download Request Exo", e, "Error retrieving DRM metadata")
        errorPublisher.publish(ErrorEvent(e))
    }
}
