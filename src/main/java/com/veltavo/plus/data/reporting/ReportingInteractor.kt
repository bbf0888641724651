/*
 * observePlayerState subscribes to the given stream and returns the subscription, which the caller
 * disposes to stop reporting. States other than Error are filtered out, and an error of the stream
 * itself is only logged.
 */
package com.veltavo.plus.data.reporting

import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorEventTracker
import com.veltavo.plus.analytics.models.payloadTypes.DisplayType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.reporting.api.ErrorReporter
import com.veltavo.videoplayer.common.core.PlayerState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Reports the player's errors: each PlayerState.Error goes to the error reporter as a handled
 * exception and to analytics as a player playback error shown full screen.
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
        // The message is the first non-null of the error's message, the state's message and the
        // throwable's message; with all three null it is "unexpected".
        val message = state.error?.message ?: state.message ?: state.throwable?.message ?: "unexpected"
        val errorType = state.error?.javaClass?.simpleName ?: "PlayerError"
        // Without a throwable, a RuntimeException is created from the message, so the reporter is
        // always handed an exception.
        errorReporter.reportHandledException(
            state.throwable ?: RuntimeException(message),
            mapOf("errorType" to errorType, "message" to message)
        )
        errorEventTracker.triggerErrorEvent(
            ErrorPayload.ActionType.USER_FACING, ErrorCategory.PLAYER, ErrorTypePostfix.PLAYBACK,
            errorType, message, DisplayType.FULLSCREEN, message, null, ErrorPayload.Severity.ERROR, null, ""
        )
    }
}
