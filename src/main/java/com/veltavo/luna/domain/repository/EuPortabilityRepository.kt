package com.veltavo.luna.domain.repository

import android.content.SharedPreferences
import com.veltavo.luna.core.models.domain.EuPortabilityState

/** Keeps the user's EU portability answer. */
class EuPortabilityRepository(private val preferences: SharedPreferences) {
    fun saveState(state: EuPortabilityState) {
        preferences.edit().putString(KEY, state::class.java.simpleName).apply()
    }

    private companion object {
        const val KEY = "eu_portability_state"
    }
}
