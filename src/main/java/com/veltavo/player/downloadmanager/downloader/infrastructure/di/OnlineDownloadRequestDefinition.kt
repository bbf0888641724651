/*
 * Koin definition that builds the download request creator from the format source bound to the
 * online name, the DRM license source, the format mapper and the error publisher. It follows the
 * same wiring as the offline licence renewal definition and differs only in the qualifier and the
 * class it constructs.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.dash.DashFormatSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadrequest.DownloadRequestCreatorImpl
import com.veltavo.player.downloadmanager.download.infrastructure.downloadrequest.DownloadRequestSource
import com.veltavo.player.downloadmanager.download.infrastructure.drm.DrmLicenseSource
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.MediaFormatMapper
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object OnlineDownloadRequestDefinition : (Scope, ParametersHolder) -> DownloadRequestSource {

    override fun invoke(scope: Scope, params: ParametersHolder): DownloadRequestSource {
        // A different qualifier here would give the creator a different DashFormatSource binding.
        // If no binding is registered under the name, resolution fails.
        val formatDataSource =
            scope.get<DashFormatSource>(DashFormatSource::class, named("OnlineMediaFormatDataSource"), null)
        val licenseDataSource = scope.get<DrmLicenseSource>(DrmLicenseSource::class, null, null)
        val formatMapper = scope.get<MediaFormatMapper>(MediaFormatMapper::class, null, null)
        val errorPublisher = scope.get<ErrorPublisher>(ErrorPublisher::class, null, null)

        // Each invoke returns a new creator built from the four resolved dependencies, passed in
        // constructor order.
        return DownloadRequestCreatorImpl(
            formatDataSource,
            licenseDataSource,
            formatMapper,
            errorPublisher
        )
    }
}
