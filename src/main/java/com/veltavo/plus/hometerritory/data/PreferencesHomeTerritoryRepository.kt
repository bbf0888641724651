package com.veltavo.plus.hometerritory.data

import android.content.SharedPreferences

/**
 * The user's home territory as last saved on this device (the territory picker's choice); empty
 * until one is saved.
 */
class PreferencesHomeTerritoryRepository(private val preferences: SharedPreferences) : HomeTerritoryRepository {
    override suspend fun fetchCachedTerritory(): String = preferences.getString(KEY, null).orEmpty()

    override suspend fun fetchTerritory(): String = fetchCachedTerritory()

    override suspend fun saveTerritory(territory: String) {
        preferences.edit().putString(KEY, territory).apply()
    }

    private companion object {
        const val KEY = "homeTerritory"
    }
}
