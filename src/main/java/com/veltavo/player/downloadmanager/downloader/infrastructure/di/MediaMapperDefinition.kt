/*
 * Koin definition producing a MediaMapper. It ignores the scope and the parameters and creates a
 * new instance on every invoke.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.mapper.MediaMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaMapperDefinition : (Scope, ParametersHolder) -> MediaMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): MediaMapper {
        return MediaMapper()
    }
}
