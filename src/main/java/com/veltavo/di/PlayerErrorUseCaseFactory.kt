package com.veltavo.di

import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.errors.recovery.usecases.ReloadRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState
import discovery.koin.core.qualifier.TypeQualifier
import discovery.koin.core.scope.Scope

/**
 * Koin factory for reload recovery. The parameters argument is ignored.
 */
object PlayerErrorUseCaseFactory : (Scope, discovery.koin.core.parameter.a) -> ReloadRecoveryUseCase {
    override operator fun invoke(
        scope: Scope,
        parameters: discovery.koin.core.parameter.a
    ): ReloadRecoveryUseCase {
        // The state observable needs the PlayerState type qualifier to resolve.
        return ReloadRecoveryUseCase(
            scope.g<ExoPlayerWrapper>(ExoPlayerWrapper::class, null, null),
            scope.g<StateObservable<PlayerState>>(StateObservable::class, TypeQualifier(PlayerState::class), null),
            scope.g<RecoveryErrorHandler>(RecoveryErrorHandler::class, null, null)
        )
    }
}
