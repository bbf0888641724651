/*
 * Koin definition producing a RequirementsMapper. It takes no dependencies from the scope or the
 * parameters and creates a fresh instance on every invoke.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.mapper.RequirementsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SourceMapperDefinition : (Scope, ParametersHolder) -> RequirementsMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): RequirementsMapper {
        return RequirementsMapper()
    }
}
