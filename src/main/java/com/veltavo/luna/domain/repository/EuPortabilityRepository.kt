package com.veltavo.luna.domain.repository

import android.content.SharedPreferences
import com.veltavo.luna.core.models.domain.EuPortabilityState

/** Keeps the user's EU portability answer. */
class EuPortabilityRepository(private val preferences: SharedPreferences) {
    fun saveState(state: EuPortabilityState) {
        preferences.edit().putString(KEY, state::class.java.simpleName).apply()
    }

    /** The kept answer; null while the user has given none. */
    fun getState(): EuPortabilityState? = when (preferences.getString(KEY, null)) {
        EuPortabilityState.Confirmed::class.java.simpleName -> EuPortabilityState.Confirmed
        EuPortabilityState.Rejected::class.java.simpleName -> EuPortabilityState.Rejected
        else -> null
    }

    private companion object {
        const val KEY = "eu_portability_state"
    }
}
