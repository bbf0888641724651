package com.veltavo.plus.launch.data.persistence.api

import android.content.SharedPreferences

/**
 * Launch flags kept across app starts: whether the user signed out in the last session.
 */
class LaunchStateDataSource(private val preferences: SharedPreferences) {
    fun setUserLoggedOut(loggedOut: Boolean) {
        preferences.edit().putBoolean(KEY_USER_LOGGED_OUT, loggedOut).apply()
    }

    private companion object {
        const val KEY_USER_LOGGED_OUT = "launch_user_logged_out"
    }
}
