package com.veltavo.plus.legacy.consent.data

import android.content.SharedPreferences
import com.veltavo.plus.legacy.consent.castconfig.plugin.ConsentPreferencesSource
import java.util.UUID

/** The consent preferences id of this installation: made once and kept in [preferences]. */
internal class ConsentPreferencesDataSource(private val preferences: SharedPreferences) : ConsentPreferencesSource {
    @Synchronized
    override fun getPreferencesId(): String = preferences.getString(KEY, null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY, it).apply() }

    private companion object {
        const val KEY = "consent_preferences_id"
    }
}
