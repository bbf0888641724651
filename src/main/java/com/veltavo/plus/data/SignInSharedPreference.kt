package com.veltavo.plus.data

import android.content.SharedPreferences

/** Whether the user has signed in on this device, kept across app starts. */
class SignInSharedPreference(private val preferences: SharedPreferences) {
    fun setSignedIn(signedIn: Boolean) {
        preferences.edit().putBoolean(KEY_SIGNED_IN, signedIn).apply()
    }

    private companion object {
        const val KEY_SIGNED_IN = "signed_in"
    }
}
