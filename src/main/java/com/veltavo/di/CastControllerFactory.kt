package com.veltavo.di

import android.content.Context
import com.veltavo.cast.CastEventObserver
import com.veltavo.cast.CastStateStore
import com.veltavo.cast.EmptyCastStateStore
import com.veltavo.common.isCastSupported
import com.veltavo.player.cast.interactor.CastInteractor
import org.koin.core.scope.Scope

/**
 * Koin factory for the cast event observer. Which implementation is built depends only on the
 * Context's cast support: without it, the observer that emits nothing.
 */
object CastControllerFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> CastEventObserver {
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): CastEventObserver =
        if (!scope.get<Context>(Context::class, null, null).isCastSupported()) {
            EmptyCastStateStore()
        } else {
            CastStateStore(scope.get<CastInteractor>(CastInteractor::class, null, null))
        }
}
