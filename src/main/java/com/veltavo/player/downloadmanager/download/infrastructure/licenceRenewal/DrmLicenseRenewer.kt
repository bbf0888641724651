/*
 * Renews a download's DRM license as a flow. Each DASH format read from the manifest URL starts a
 * license fetch with the asset's token and license URL, and the fetched licenses are emitted
 * downstream. Any upstream failure is mapped to a license error, logged with the content id and
 * published on the error bus, then rethrown to the collector.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.licenceRenewal

import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.veltavo.player.downloadmanager.download.infrastructure.dash.DashFormatSource
import com.veltavo.player.downloadmanager.download.infrastructure.drm.DrmLicenseSource
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.LicenseErrorMapper
import com.veltavo.player.downloadmanager.download.infrastructure.models.ResolvedDownloadInfo
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent
import com.veltavo.utils.log.DiscoLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal class DrmLicenseRenewer(private val mediaFormatDataSource: DashFormatSource,
                                 private val drmDownloaderDataSource: DrmLicenseSource,
                                 private val drmErrorMapper: LicenseErrorMapper,
                                 private val errorPublisher: ErrorPublisher
) : LicenceRenewal {

    override fun renewLicense(renewalAsset: ResolvedDownloadInfo): Flow<DrmLicense> {
        return mediaFormatDataSource.getFormats(renewalAsset.manifestUrl)
            .transformLatest {
                val format = it
                emitAll(
                    drmDownloaderDataSource
                        .fetchLicense(renewalAsset.licenseToken, renewalAsset.licenseUrl, format)
                )
            }
            .transformLatest { emit(it) }
            .catch {
                val licenseError = drmErrorMapper.mapLicenseError(it)
                handleRenewalError(licenseError, renewalAsset.contentId)
                throw licenseError
            }
    }

    private suspend fun handleRenewalError(renewalError: Throwable, contentId: String) {
        DiscoLogger.logErrorWithTagAndMessage(
          tag = LOG_TAG,
          throwable = renewalError,
          message = "Error renewing Drm licence for asset with contentId: $contentId"
        )
        errorPublisher.publish(ErrorEvent(renewalError))
    }

    private companion object {
        private const val LOG_TAG = "Licence Renewer"
    }
}
