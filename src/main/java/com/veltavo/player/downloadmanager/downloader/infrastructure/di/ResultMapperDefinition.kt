package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.mapper.ErrorMessageMapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Produces a new ErrorMessageMapper per call, taking nothing from the scope or params.
 */
internal object ResultMapperDefinition : (Scope, a) -> ErrorMessageMapper {
    override fun invoke(scope: Scope, params: a): ErrorMessageMapper {
        return ErrorMessageMapper()
    }
}
