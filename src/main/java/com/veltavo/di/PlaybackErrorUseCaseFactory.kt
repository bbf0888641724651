/*
 * Assembles a PlaybackRecoveryUseCase from the player wrapper, the PlayerState observable and the
 * recovery error handler found in the given Koin scope.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.errors.recovery.usecases.PlaybackRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object PlaybackErrorUseCaseFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> PlaybackRecoveryUseCase {
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): PlaybackRecoveryUseCase {
        // Arguments go in by position in the constructor's order; the TypeQualifier singles out
        // this StateObservable, since the class literal carries no type argument.
        return PlaybackRecoveryUseCase(
            scope.get<ExoPlayerWrapper>(ExoPlayerWrapper::class, null, null),
            scope.get<StateObservable<PlayerState>>(StateObservable::class, TypeQualifier(PlayerState::class), null),
            scope.get<RecoveryErrorHandler>(RecoveryErrorHandler::class, null, null)
        )
    }
}
