package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.mapper.MediaMapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Builds a new MediaMapper on every invocation; whether it is shared depends on how the definition
 * is registered.
 */
internal object MediaMapperDefinition : (Scope, a) -> MediaMapper {
    override fun invoke(scope: Scope, params: a): MediaMapper {
        return MediaMapper()
    }
}
