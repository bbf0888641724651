package com.blueshift.model

import android.content.Context

/**
 * Stand-in for the Blueshift SDK's user info (not served): the user details sent with marketing
 * events, here only the e-mail, kept in the app's shared preferences until saved again.
 */
class UserInfo private constructor(var email: String?) {
    fun save(context: Context) {
        prefs(context).edit().putString(KEY_EMAIL, email).apply()
    }

    companion object {
        private const val KEY_EMAIL = "email"

        private fun prefs(context: Context) = context.getSharedPreferences("blueshift_user_info", Context.MODE_PRIVATE)

        @JvmStatic
        fun getInstance(context: Context): UserInfo = UserInfo(prefs(context).getString(KEY_EMAIL, null))
    }
}
