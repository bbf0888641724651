/*
 * Implements SessionTimerStore on top of SessionTimerPreferences. The remaining time is kept in
 * the session duration preference, and the running state in the profile selection flag. Writes are
 * suspend functions that switch to the IO dispatcher, while reads call the preferences directly on
 * the caller's thread.
 */
package com.veltavo.plus.business.sessiontimer.data.persistence.datasource

import com.veltavo.plus.business.sessiontimer.data.api.SessionTimerStore
import com.veltavo.plus.business.sessiontimer.data.persistence.preferences.SessionTimerPreferences
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.withContext

internal class SessionTimerLocalDataSource(
    private val preferences: SessionTimerPreferences,
    private val dispatcherProvider: DispatcherProvider,
) : SessionTimerStore {
    override suspend fun saveRemainingTime(remainingTime: Long): Unit = withContext(dispatcherProvider.io()) {
        preferences.setSessionDuration(remainingTime)
    }

    override fun isTimerRunning(): Boolean = preferences.getProfileSelectionFlag()

    override suspend fun setTimerRunning(running: Boolean): Unit = withContext(dispatcherProvider.io()) {
        preferences.setProfileSelectionFlag(running)
    }

    override fun getRemainingTime(): Long = preferences.getSessionDuration()
}
