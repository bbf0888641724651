/*
 * Wires a PlaylistRecoveryUseCase for Koin, taking the playlist from the resolved
 * VideoPlayerFacade rather than from its own definition, along with the player wrapper, the
 * qualified state observable and the error handler.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.errors.recovery.usecases.PlaylistRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.VideoPlayerFacade
import com.veltavo.videoplayer.common.core.PlayerState
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object PlaylistRecoveryUseCaseFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> PlaylistRecoveryUseCase {
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): PlaylistRecoveryUseCase {
        // The facade is resolved only to read its playlist property at construction time; that
        // property value is passed on, not the facade itself.
        return PlaylistRecoveryUseCase(
            scope.get<VideoPlayerFacade>(VideoPlayerFacade::class, null, null).playlist,
            scope.get<ExoPlayerWrapper>(ExoPlayerWrapper::class, null, null),
            scope.get<StateObservable<PlayerState>>(StateObservable::class, TypeQualifier(PlayerState::class), null),
            scope.get<RecoveryErrorHandler>(RecoveryErrorHandler::class, null, null)
        )
    }
}
