package com.veltavo.di

import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState
import discovery.koin.core.scope.Scope

/**
 * Builds a fresh, empty PlayerState observable on every call, ignoring the scope and parameters.
 */
object EmptyVideoPlayerFactory : (Scope, discovery.koin.core.parameter.a) -> StateObservable<PlayerState> {
    override operator fun invoke(
        scope: Scope,
        parameters: discovery.koin.core.parameter.a
    ) = StateObservable<PlayerState>()
}
