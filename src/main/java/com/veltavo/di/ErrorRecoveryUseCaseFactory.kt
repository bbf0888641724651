/*
 * Builds the PlayerResetRecoveryUseCase for Koin by resolving its three collaborators from the
 * calling scope; the factory parameters are never read.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.errors.recovery.usecases.PlayerResetRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object ErrorRecoveryUseCaseFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> PlayerResetRecoveryUseCase {
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): PlayerResetRecoveryUseCase {
        // The state observable is looked up by its raw class plus a PlayerState type qualifier, so
        // it must be registered under that same qualifier to be found.
        return PlayerResetRecoveryUseCase(
            scope.get<ExoPlayerWrapper>(ExoPlayerWrapper::class, null, null),
            scope.get<StateObservable<PlayerState>>(StateObservable::class, TypeQualifier(PlayerState::class), null),
            scope.get<RecoveryErrorHandler>(RecoveryErrorHandler::class, null, null)
        )
    }
}
