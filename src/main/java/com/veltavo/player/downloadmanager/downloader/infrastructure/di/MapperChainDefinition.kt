/*
 * Koin definition that builds a DownloadMapper on top of the RequirementsMapper taken from the
 * scope, which chains the two mappers together.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DownloadMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.RequirementsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapperChainDefinition : (Scope, ParametersHolder) -> DownloadMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadMapper {
        // A RequirementsMapper definition must be registered in the scope, or this lookup throws.
        val sourceMapper = scope.get<RequirementsMapper>(RequirementsMapper::class, null, null)
        return DownloadMapper(sourceMapper)
    }
}
