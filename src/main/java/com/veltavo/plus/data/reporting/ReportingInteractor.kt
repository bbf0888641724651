package com.veltavo.plus.data.reporting

import com.veltavo.plus.analytics.domain.usecases.errors.ErrorEventTracker
import com.veltavo.plus.reporting.api.ErrorReporter
import com.veltavo.videoplayer.common.core.PlayerState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Reports the player's errors: each PlayerState.Error goes to the error reporter as a handled
 * exception and to analytics as an error message event.
 */
class ReportingInteractor(
    private val errorReporter: ErrorReporter,
    private val errorEventTracker: ErrorEventTracker
) {

    fun observePlayerState(playerState: Observable<PlayerState>): Disposable =
        playerState
            .ofType(PlayerState.Error::class.java)
            .subscribe({ report(it) }, { Timber.e(it) })

    private fun report(state: PlayerState.Error) {
        val message = state.error?.message ?: state.message ?: state.throwable?.message ?: "unexpected"
        val attributes = mapOf(
            "errorType" to (state.error?.javaClass?.simpleName ?: "PlayerError"),
            "message" to message
        )
        errorReporter.reportHandledException(state.throwable ?: RuntimeException(message), attributes)
        errorEventTracker.triggerErrorMessage(message)
    }
}
