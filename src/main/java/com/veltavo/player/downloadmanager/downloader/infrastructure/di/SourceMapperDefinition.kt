package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.mapper.RequirementsMapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Produces a new RequirementsMapper per call; MapperChainDefinition resolves it to build the
 * DownloadMapper.
 */
internal object SourceMapperDefinition : (Scope, a) -> RequirementsMapper {
    override fun invoke(scope: Scope, params: a): RequirementsMapper {
        return RequirementsMapper()
    }
}
