/*
 * Koin definition producing a MediaFormatMapper. It needs nothing from the scope or the parameters
 * and builds a new instance on each invoke.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.mapper.MediaFormatMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaFormatMapperDefinition : (Scope, ParametersHolder) -> MediaFormatMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): MediaFormatMapper {
        return MediaFormatMapper()
    }
}
