/*
 * Koin definition producing a DrmLicenseMapper. It takes nothing from the scope or the parameters
 * and builds a fresh instance on each invoke.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DrmLicenseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadMapperDefinition : (Scope, ParametersHolder) -> DrmLicenseMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): DrmLicenseMapper {
        return DrmLicenseMapper()
    }
}
