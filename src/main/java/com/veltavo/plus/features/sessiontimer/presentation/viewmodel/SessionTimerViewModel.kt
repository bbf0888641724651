/*
 * Runs a session idle timer for video playback. It collects a mode stream to start or stop a
 * SessionTimer, and turns the timer's callback events into reducer actions that drive a
 * SessionTimerModel state flow. The lifecycle hooks onStart, onStop and setBackgrounded decide
 * whether to cancel or restart the countdown. Each restart waits on the sessionJob that
 * cancelTimers launches to stop the timer. Reducer dispatches and use-case writes are launched on
 * a main-dispatcher scope, so they run after the calling method returns. A separate Rx path loads
 * profiles, and it works only after initDisposables has created the CompositeDisposable.
 */
package com.veltavo.plus.features.sessiontimer.presentation.viewmodel

import com.veltavo.plus.business.sessiontimer.data.infrastructure.timer.SessionTimer
import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerEvent
import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerMode
import com.veltavo.plus.business.sessiontimer.domain.usecase.GetSessionTimeout
import com.veltavo.plus.business.sessiontimer.domain.usecase.ObserveSessionTimerState
import com.veltavo.plus.business.sessiontimer.domain.usecase.SetSessionTimeout
import com.veltavo.plus.business.sessiontimer.domain.usecase.SetSessionTimerEnabled
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.usecases.ProfileListUseCase
import com.veltavo.plus.features.sessiontimer.presentation.models.SessionTimerModel
import com.veltavo.plus.features.sessiontimer.state.SessionTimerState
import com.veltavo.plus.features.sessiontimer.state.reducer.SessionTimerReducer
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.reporting.api.ErrorReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SessionTimerViewModel(
    private val sessionTimerUseCase: ObserveSessionTimerState,
    private val getTimerCurrentDurationUseCase: GetSessionTimeout,
    private val updateTimerCurrentDurationUseCase: SetSessionTimeout,
    private val updateWhoIsWatchingUseCase: SetSessionTimerEnabled,
    private val getUserProfilesWithPinData: ProfileListUseCase,
    private val reducer: SessionTimerReducer,
    private val sessionTimer: SessionTimer,
    private val errorReporter: ErrorReporter,
    dispatcherProvider: DispatcherProvider
) {

    /**
     * Stays null until initDisposables runs, and loadUserProfiles does nothing while it is null.
     * disposeAll disposes it but does not clear it, and RxJava disposes anything added to a
     * disposed CompositeDisposable straight away.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Holds the collection of the mode stream started in init.
     */
    private var observeJob: Job? = null
    /**
     * durationJob and resumeJob are cancelled by cancelTimers. sessionJob is the latest stop-timer
     * job, which restarts chain onto with invokeOnCompletion.
     */
    private var durationJob: Job? = null
    private var sessionJob: Job? = null
    private var resumeJob: Job? = null

    private var backgrounded = false
    private var visible = false
    /**
     * Set only by the mode stream: true on Enabled, false on Disabled.
     */
    private var sessionActive = false

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the scope and its siblings.
     */
    private val viewModelJob = SupervisorJob()
    private val scope = CoroutineScope(viewModelJob + dispatcherProvider.main)
    /**
     * Shares the reducer's own flow, so the is…State checks and getState read the same value the
     * reducer writes.
     */
    private val mutableState: MutableStateFlow<SessionTimerModel> = reducer.state
    private val state: Flow<SessionTimerModel> = mutableState

    init {
        observeSessionTimerMode()
        // The first callback maps Expired to Pause and every other event to Start. The second maps
        // Stopped to Stop followed by a restart. It maps Expired to re-enabling the setting plus
        // Warn, and any other event to re-enabling plus Resume plus a restart. The third always
        // dispatches Reset.
        sessionTimer.setCallbacks(
            {
                when (it) {
                    is SessionTimerEvent.Expired -> {
                        dispatchState(SessionTimerState.Pause)
                    }

                    else -> dispatchState(SessionTimerState.Start)
                }
            },
            {
                when (it) {
                    is SessionTimerEvent.Stopped -> {
                        dispatchState(SessionTimerState.Stop)
                        restartTimer()
                    }

                    is SessionTimerEvent.Expired -> {
                        updateWhoIsWatching(true)
                        dispatchState(SessionTimerState.Warn)
                    }

                    else -> {
                        updateWhoIsWatching(true)
                        dispatchState(SessionTimerState.Resume)
                        restartTimer()
                    }
                }
            },
            {
                dispatchState(SessionTimerState.Reset)
            }
        )
    }

    /**
     * Returns true only when the model is Stopped.
     */
    fun isInActiveState(): Boolean {
        return reducer.state.value is SessionTimerModel.Stopped
    }

    fun isInWarningState(): Boolean {
        return reducer.state.value is SessionTimerModel.Paused
    }

    fun isSessionActive(): Boolean {
        return sessionActive
    }

    fun isInEndedState(): Boolean {
        return reducer.state.value is SessionTimerModel.Finished
    }

    /**
     * True only when a session is on, the model is neither Stopped nor Finished, and the timer is
     * not already in the Expired event.
     */
    fun shouldStopTimer(): Boolean {
        return isSessionActive() &&
            !isInActiveState() &&
            !isInEndedState() &&
            sessionTimer.timerState != SessionTimerEvent.Expired
    }

    /**
     * force lets an Expired timer pass the last check. For example, with the session on, the model
     * Paused and the timer Expired, force=false gives false and force=true gives true.
     */
    fun shouldRestartTimer(force: Boolean): Boolean {
        return isSessionActive() &&
            !isInEndedState() &&
            !isInActiveState() &&
            (
                sessionTimer.timerState != SessionTimerEvent.Expired ||
                    (force && sessionTimer.timerState == SessionTimerEvent.Expired)
                )
    }

    /** Whether the playing video is live (set by the playlist player as each video starts). */
    private var live = false

    fun setLive(isLive: Boolean) {
        live = isLive
    }

    fun isLive(): Boolean = live

    /** Whether the player shows its video full screen (set by the player as the mode changes). */
    private var fullscreen = false

    fun updateFullscreen(isFullscreen: Boolean) {
        fullscreen = isFullscreen
    }

    fun isFullscreen(): Boolean = fullscreen

    fun isVisible(): Boolean {
        return visible
    }

    private fun observeSessionTimerMode() {
        observeJob = scope.launch {
            try {
                sessionTimerUseCase().collect {
                    when (it) {
                        is SessionTimerMode.Enabled -> {
                            sessionActive = true
                            // The duration is updated on every Enabled emission. The config is
                            // replaced and the idle countdown started only while the model is
                            // still Idle.
                            sessionTimer.setDuration(it.timeouts.idleTimeout)
                            if (reducer.state.value is SessionTimerModel.Idle) {
                                sessionTimer.timerConfig = it.timeouts
                                sessionTimer.startTimer(it.timeouts.idleTimeout, false, SessionTimerEvent.Started)
                            }
                        }

                        is SessionTimerMode.Disabled -> {
                            sessionActive = false
                            // Dispatches directly inside this coroutine rather than through
                            // dispatchState, so the Reset happens before stopTimer.
                            reducer.dispatch(SessionTimerState.Reset)
                            sessionTimer.stopTimer()
                        }
                    }
                }
            } catch (e: Throwable) {
                logError(e, "observeSessionTimerMode")
            }
        }
    }

    fun onStop() {
        visible = false
        if (shouldStopTimer()) {
            stopAndDeactivate()
        }
    }

    fun onStart() {
        visible = true
        // The countdown is restarted only for an active session in the foreground.
        if (isSessionActive() && !isBackgrounded()) {
            cancelTimers()
            // Restarting the session countdown waits for the cancel job to complete; starting it
            // directly could race with sessionTimer.stopTimer() and be stopped at once.
            sessionJob?.invokeOnCompletion {
                scope.launch {
                    sessionTimer.startTimer(sessionTimer.timerConfig.idleTimeout, false, SessionTimerEvent.Stopped)
                }
            }
        } else if (isBackgrounded()) {
            // While backgrounded, timers are only cancelled and not restarted.
            cancelTimers()
        }
    }

    fun onSessionExpired() {
        scope.launch {
            dispatchState(SessionTimerState.Reset)
            // Checked inside the coroutine, so it sees sessionActive as it is when the coroutine
            // runs.
            if (getSessionActive()) {
                stopAndDeactivate()
            }
        }
    }

    /** The prompt's "keep watching": Expired brings the video back, whose playing again restarts the timers (onStart). */
    fun resetState() {
        dispatchState(SessionTimerState.Expire)
    }

    fun startDurationTracking(shouldStopBasedOnDuration: Boolean = false) {
        // Skipped only when the view is both backgrounded and visible.
        if (!isBackgrounded() || !isVisible()) {
            durationJob = scope.launch {
                // The elapsed time since the stored timestamp. For example, a stored value of
                // 1_000 with now at 61_000 gives 60_000. Without shouldStopBasedOnDuration it is
                // 0.
                val duration = if (shouldStopBasedOnDuration) {
                    currentTimeMillis() - getTimerCurrentDurationUseCase.execute()
                } else 0L

                // If 60_000 reaches sessionTimer.elapsedTime, the timer is marked Expired.
                // shouldRestartTimer(true) then still passes, so tick(60_000) runs.
                if (shouldStopBasedOnDuration && duration >= sessionTimer.elapsedTime) {
                    sessionTimer.setTimerState(SessionTimerEvent.Expired)
                }

                if (shouldRestartTimer(shouldStopBasedOnDuration)) {
                    sessionTimer.tick(duration)
                }
            }
        }
    }

    private fun logError(e: Throwable, location: String) {
        errorReporter.reportHandledException(
            e,
            mapOf(
                "source" to this.javaClass.simpleName,
                "location" to location
            )
        )
    }

    fun onTimeout() {
        dispatchState(SessionTimerState.Finish)
    }

    fun refreshTimerDuration() {
        scope.launch {
            // Stores now minus (elapsedTime - duration). For example, elapsedTime 30_000, duration
            // 10_000 and now 100_000 store 80_000.
            updateTimerCurrentDurationUseCase.execute(currentTimeMillis() - (sessionTimer.elapsedTime - sessionTimer.duration))
        }
    }

    fun setBackgrounded(value: Boolean) {
        backgrounded = value
        // Entering the background cancels timers. Leaving it does nothing here, and onStart
        // handles the restart.
        if (backgrounded) {
            cancelTimers()
        }
    }

    fun resetTimerDuration() {
        scope.launch {
            // Writes 0. A later startDurationTracking(true) then computes duration as the whole
            // current time, which marks the timer Expired whenever elapsedTime is not larger.
            updateTimerCurrentDurationUseCase.execute(0)
        }
    }

    /**
     * Disables the setting and waits for the stop job before starting the grace-period countdown
     * with Deactivated. If sessionJob has already finished, invokeOnCompletion runs the handler at
     * once. The launch is kept in resumeJob, so the next cancelTimers cancels it.
     */
    fun stopAndDeactivate() {
        cancelTimers()
        updateWhoIsWatching(false)
        sessionJob?.invokeOnCompletion {
            resumeJob = scope.launch {
                sessionTimer.startTimer(
                    sessionTimer.timerConfig.gracePeriod, false,
                    SessionTimerEvent.Deactivated
                )
            }
        }
    }

    fun restartTimer() {
        // Marks the timer Expired, waits 500 ms, then starts the warning-delay countdown. This job
        // is not kept, so cancelTimers does not cancel it.
        scope.launch {
            sessionTimer.setTimerState(SessionTimerEvent.Expired)
            delay(500)
            sessionTimer.startTimer(
                sessionTimer.timerConfig.warningDelay, false,
                SessionTimerEvent.Expired
            )
        }
    }

    fun dismissTimer() {
        stopAndDeactivate()
    }

    fun cancelTimer() {
        cancelTimers()
        // Shows the initial state only after the stop job finishes.
        sessionJob?.invokeOnCompletion {
            showInitialState()
        }
    }

    fun cancelTimers() {
        durationJob?.cancel()
        resumeJob?.cancel()
        // Replaces sessionJob on each call without cancelling the previous stop job.
        sessionJob = scope.launch {
            sessionTimer.stopTimer()
        }
    }

    fun showInitialState() {
        dispatchState(SessionTimerState.Initial)
    }

    private fun dispatchState(
        stateAction: SessionTimerState
    ) {
        // Launched so the reducer runs after the caller returns. Calls made in one sequence are
        // still queued on the main dispatcher in order.
        scope.launch {
            reducer.dispatch(stateAction)
        }
    }

    fun updateWhoIsWatching(isEnabled: Boolean) {
        scope.launch {
            updateWhoIsWatchingUseCase.execute(isEnabled)
        }
    }

    fun initDisposables() {
        disposables = CompositeDisposable()
    }

    fun disposeAll() {
        disposables?.dispose()
    }

    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    fun loadUserProfiles(onDataLoaded: (List<Profile>) -> Unit) {
        // Loads nothing until initDisposables has run.
        disposables?.let {
            getUserProfilesWithPinData.fetchProfiles(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        onDataLoaded(response)
                    },
                    { error ->
                        logError(error, "loadUserProfiles")
                        // Falls back to an empty list when loading fails
                        onDataLoaded(emptyList())
                    }
                )
                .addTo(it)
        }
    }

    /**
     * Returns the read-only view of the reducer's state.
     */
    fun getState(): Flow<SessionTimerModel> {
        return state
    }

    fun getSessionActive(): Boolean {
        return sessionActive
    }

    fun isBackgrounded(): Boolean {
        return backgrounded
    }
}
