/*
 * Picks the cast controller from the Context's cast support and resolves each collaborator from
 * the Koin scope; the parameters are unused.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.cast.CastController
import com.veltavo.cast.CastEventObserver
import com.veltavo.cast.CastPlayerController
import com.veltavo.cast.NoOpCastController
import com.veltavo.common.isCastSupported
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.playlist.PlaylistPlayer
import org.koin.core.scope.Scope

/**
 * Koin factory for the cast controller. It mirrors CastControllerFactory's cast support check.
 */
object RemoteCastControllerFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> CastController {
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): CastController =
        if (!scope.get<Context>(Context::class, null, null).isCastSupported()) {
            // Without cast support only the event observer is needed, so the interactor, playlist
            // player and player wrapper are never resolved in this branch.
            NoOpCastController(scope.get<CastEventObserver>(CastEventObserver::class, null, null))
        } else {
            // With cast support the controller receives the interactor, the event observer from
            // the same scope, the playlist player and the ExoPlayer wrapper, in constructor order.
            CastPlayerController(
                scope.get<CastInteractor>(CastInteractor::class, null, null),
                scope.get<CastEventObserver>(CastEventObserver::class, null, null),
                scope.get<PlaylistPlayer>(PlaylistPlayer::class, null, null),
                scope.get<ExoPlayerWrapper>(ExoPlayerWrapper::class, null, null)
            )
        }
}
