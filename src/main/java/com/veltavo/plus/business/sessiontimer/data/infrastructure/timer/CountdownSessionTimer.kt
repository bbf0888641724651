/*
 * Drives a session countdown through Android's CountDownTimer behind suspend start, stop and tick
 * calls. startTimer stores the timeout and event type, builds the countdown on the main
 * dispatcher, then calls onStart. Each tick of the countdown stores the remaining time, and a
 * natural end clears the timer and calls onComplete. stopTimer ends early and calls onFinish
 * instead. Callbacks fire only if setCallbacks ran before.
 */
package com.veltavo.plus.business.sessiontimer.data.infrastructure.timer

import android.os.CountDownTimer
import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerEvent
import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerSnapshot
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.withContext

internal class CountdownSessionTimer(
    private val dispatcher: DispatcherProvider,
) : SessionTimer {
    /**
     * Non-null exactly while a countdown is active; cleared by stopTimer and by the countdown's
     * own onFinish.
     */
    private var timer: CountDownTimer? = null
    private var timeoutMillis = 0L
    private var remainingMillis: Long = 0L
    /**
     * lateinit: getTimerConfig throws UninitializedPropertyAccessException until setTimerConfig
     * has run.
     */
    private lateinit var timerTimeouts : SessionTimerSnapshot
    private var onFinish: (() -> Unit)? = null
    private var onStart: ((SessionTimerEvent) -> Unit)? = null
    private var onComplete: ((SessionTimerEvent) -> Unit)? = null
    private var sessionTimerType: SessionTimerEvent = SessionTimerEvent.Started

    override fun getTimerState(): SessionTimerEvent {
        return sessionTimerType
    }

    override fun setTimerState(sessionTimerType: SessionTimerEvent) {
        this.sessionTimerType = sessionTimerType
    }

    override fun getTimerConfig(): SessionTimerSnapshot {
        return timerTimeouts
    }

    override fun setTimerConfig(timeouts: SessionTimerSnapshot) {
        this.timerTimeouts = timeouts
    }

    /**
     * Returns the stored timeout, which tick compares against.
     */
    override fun getElapsedTime(): Long {
        return timeoutMillis
    }

    /**
     * Returns the last remaining time reported by onTick.
     */
    override fun getDuration(): Long {
        return remainingMillis
    }

    /**
     * Only changes the stored timeout; a running countdown keeps its length.
     */
    override fun setDuration(millies: Long) {
        timeoutMillis = millies
    }

    private fun isRunning(): Boolean {
        return timer != null
    }

    override fun setCallbacks(onStart: ((SessionTimerEvent) -> Unit)?, onComplete: ((SessionTimerEvent) -> Unit)?, onFinish: (() -> Unit)?) {
        this.onFinish = onFinish
        this.onStart = onStart
        this.onComplete = onComplete
    }

    override suspend fun startTimer(millis: Long, isResume: Boolean, sessionTimerType: SessionTimerEvent) {
        // A start while running is ignored, including its millis and event type.
        if (isRunning()) {
            return
        }
        // A resumed timer keeps the previously stored timeout.
        if (!isResume) {
            // A zero millis leaves the stored timeout unchanged.
            if (millis != 0L) {
                this.timeoutMillis = millis
            }
        }
        this.sessionTimerType = sessionTimerType
        // CountDownTimer posts its ticks to the creating thread's Looper: it is made on the main one.
        withContext(dispatcher.main) {
            timer?.cancel()
            timer = createCountDownTimer(millis).apply {
                start()
            }
        }
        onStart?.invoke(sessionTimerType)
    }

    override suspend fun stopTimer() {
        if (isRunning()) {
            onFinish?.invoke()
            timer?.cancel()
            timer = null
        }
    }

    /**
     * With a 1000 ms interval, remainingMillis is refreshed about once a second.
     */
    private fun createCountDownTimer(millis: Long) = object : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
        }

        override fun onFinish() {
            // Clearing the timer lets a later startTimer proceed.
            timer = null
            onComplete?.invoke(sessionTimerType)
        }
    }

    override suspend fun tick(millis: Long) {
        // Clears any running timer first so the startTimer below is not ignored.
        stopTimer()
        // With a stored timeout of 60000, a millis of 60000 or more completes. Anything less
        // restarts the countdown for the rest of the stored timeout.
        if (millis >= getElapsedTime()) {
            onComplete?.invoke(sessionTimerType)
        } else {
            // With a 60000 timeout and millis 15000, a 45000 countdown starts, and isResume keeps
            // the stored timeout at 60000.
            startTimer(timeoutMillis - millis, isResume = true, sessionTimerType = sessionTimerType)
        }
    }

    companion object
}
