package com.veltavo.plus.marketing

import android.content.Context

/** What the marketing SDK was last told about the user, kept across launches. */
class BlueshiftPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("blueshift_preferences", Context.MODE_PRIVATE)

    var identifiedProfileId: String?
        get() = prefs.getString(KEY_PROFILE_ID, null)
        set(value) = prefs.edit().putString(KEY_PROFILE_ID, value).apply()

    private companion object {
        const val KEY_PROFILE_ID = "identified_profile_id"
    }
}
