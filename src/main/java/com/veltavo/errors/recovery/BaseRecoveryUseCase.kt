package com.veltavo.errors.recovery

import android.os.Handler
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState
import io.reactivex.disposables.Disposable

/**
 * A recovery use case registers with the error handler; each error it receives runs its recovery
 * step until RetryConfig's limit is reached, after which errors are left unhandled. Playback that
 * gets ready again starts the count afresh.
 */
abstract class BaseRecoveryUseCase(
    private val playerWrapper: ExoPlayerWrapper,
    protected val playerStateEvent: StateObservable<PlayerState>,
    private val errorRecoveryUseCaseRegistrar: RecoveryErrorHandler,
    protected val handler: Handler,
    private val retryConfig: RetryConfig = RetryConfig()
) {
    protected var retryCount = 0

    private val recoveryState: RecoveryState by lazy { createRecoveryState() }

    private val readyDisposable: Disposable = playerStateEvent.observe()
        .filter { it == PlayerState.Ready || it == PlayerState.Playing }
        .subscribe { retryCount = 0 }

    init {
        errorRecoveryUseCaseRegistrar.register(this)
    }

    abstract fun createRecoveryState(): RecoveryState

    open fun handleError(cause: Throwable): RecoveryResult =
        if (retryCount >= retryConfig.maxRetries) RecoveryResult(isHandled = false) else reset()

    /** One recovery attempt. */
    open fun reset(): RecoveryResult {
        retryCount++
        recoveryState.recover(playerWrapper)
        return RecoveryResult()
    }

    fun release() {
        readyDisposable.dispose()
        errorRecoveryUseCaseRegistrar.unregister(this)
    }
}
