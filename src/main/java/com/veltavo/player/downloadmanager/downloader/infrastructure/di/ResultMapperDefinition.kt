/*
 * Koin definition producing an ErrorMessageMapper. It uses nothing from the scope or the
 * parameters and returns a new instance on each invoke.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.mapper.ErrorMessageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResultMapperDefinition : (Scope, ParametersHolder) -> ErrorMessageMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): ErrorMessageMapper {
        return ErrorMessageMapper()
    }
}
