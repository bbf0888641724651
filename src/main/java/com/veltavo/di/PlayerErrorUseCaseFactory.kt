/*
 * Resolves the dependencies of ReloadRecoveryUseCase from a Koin scope and returns a new instance
 * per invocation, wired like the other recovery use case factories.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.errors.recovery.usecases.ReloadRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object PlayerErrorUseCaseFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ReloadRecoveryUseCase {
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): ReloadRecoveryUseCase {
        // Each scope.get throws if no matching definition exists, so the wrapper, the qualified
        // state observable and the error handler must all be declared where this factory runs.
        return ReloadRecoveryUseCase(
            scope.get<ExoPlayerWrapper>(ExoPlayerWrapper::class, null, null),
            scope.get<StateObservable<PlayerState>>(StateObservable::class, TypeQualifier(PlayerState::class), null),
            scope.get<RecoveryErrorHandler>(RecoveryErrorHandler::class, null, null)
        )
    }
}
