/*
 * Stores the PPID as a string in preferences fetched once from the provider. Passing null removes
 * the key, and apply() writes asynchronously.
 */
package com.veltavo.adtech.googlepal.adapter

import android.content.SharedPreferences
import com.veltavo.adtech.core.services.PreferencesProvider

class SharedPrefsPpidRepository(
    sharedPreferencesStorageProvider: PreferencesProvider
) : PpidRepository {

    private val preferences: SharedPreferences = sharedPreferencesStorageProvider.getPreferences()

    override fun setPpid(ppid: String?) {
        preferences.edit().apply {
            if (ppid != null) {
                putString(PPID_KEY, ppid)
            } else {
                remove(PPID_KEY)
            }
            apply()
        }
    }

    /**
     * If a value of another type is stored under the key, it is reported as absent instead of
     * throwing.
     */
    override fun getPpid(): String? =
        try {
            preferences.getString(PPID_KEY, null)
        } catch (e: ClassCastException) {
            null
        }

    companion object {
        private const val PPID_KEY = "com.veltavo.adtech.googlepal.ppid"
    }
}
