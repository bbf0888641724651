/*
 * Keeps a session duration and a profile selection flag in one private SharedPreferences file. The
 * getters return 0 and false when a key was never written. The setters use apply(), so a value
 * written here can be read back at once even though it reaches disk later.
 */
package com.veltavo.plus.business.sessiontimer.data.persistence.preferences

import android.content.Context
import android.content.SharedPreferences

internal class SessionTimerPreferences(val context: Context) {
    companion object {
        private const val SESSION_DURATION = "SESSION_DURATION"
        private const val SESSION_TIMER_SHARED_PREFERENCES =
            "com.veltavo.plus.business.sessiontimer.data.persistence.preferences.SESSION_TIMER_SHARED_PREFERENCES"
        private const val PROFILE_SELECTION_FLAG = "PROFILE_SELECTION_FLAG"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(
        SESSION_TIMER_SHARED_PREFERENCES,
        Context.MODE_PRIVATE,
    )

    fun getSessionDuration(): Long {
        return preferences.getLong(SESSION_DURATION, 0)
    }

    fun getProfileSelectionFlag(): Boolean {
        return preferences.getBoolean(PROFILE_SELECTION_FLAG, false)
    }

    /**
     * The parameter is named timerState, but the value is stored under PROFILE_SELECTION_FLAG.
     */
    fun setProfileSelectionFlag(timerState: Boolean) {
        preferences.edit().putBoolean(PROFILE_SELECTION_FLAG, timerState).apply()
    }

    fun setSessionDuration(remainingTime: Long) {
        preferences.edit().putLong(SESSION_DURATION, remainingTime).apply()
    }
}
