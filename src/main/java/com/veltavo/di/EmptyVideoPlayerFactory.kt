/*
 * Supplies a Koin definition that ignores its scope and parameters and builds a new
 * StateObservable of PlayerState on every call.
 */
package com.veltavo.di

import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState
import org.koin.core.scope.Scope

object EmptyVideoPlayerFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> StateObservable<PlayerState> {
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ) = StateObservable<PlayerState>()
}
