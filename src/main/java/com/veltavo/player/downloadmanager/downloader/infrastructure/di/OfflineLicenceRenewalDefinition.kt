/*
 * Koin definition that wires up the offline licence renewer. It pulls the format source registered
 * under the offline name, the DRM license source, the format mapper and the error publisher, then
 * passes them in that order to DrmLicenseRenewer.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.dash.DashFormatSource
import com.veltavo.player.downloadmanager.download.infrastructure.drm.DrmLicenseSource
import com.veltavo.player.downloadmanager.download.infrastructure.licenceRenewal.DrmLicenseRenewer
import com.veltavo.player.downloadmanager.download.infrastructure.licenceRenewal.LicenceRenewal
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.MediaFormatMapper
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object OfflineLicenceRenewalDefinition : (Scope, ParametersHolder) -> LicenceRenewal {

    override fun invoke(scope: Scope, params: ParametersHolder): LicenceRenewal {
        // The qualifier chooses one of several DashFormatSource bindings. It must match a
        // registered name exactly, or Koin fails to resolve the dependency when this runs.
        val formatDataSource =
            scope.get<DashFormatSource>(DashFormatSource::class, named("OfflineMediaFormatDataSource"), null)
        val licenseDataSource = scope.get<DrmLicenseSource>(DrmLicenseSource::class, null, null)
        val formatMapper = scope.get<MediaFormatMapper>(MediaFormatMapper::class, null, null)
        val errorPublisher = scope.get<ErrorPublisher>(ErrorPublisher::class, null, null)

        // A new renewer is built on each invoke. The other three dependencies are unqualified, so
        // they are the same bindings the online request creator receives.
        return DrmLicenseRenewer(
            formatDataSource,
            licenseDataSource,
            formatMapper,
            errorPublisher
        )
    }
}
