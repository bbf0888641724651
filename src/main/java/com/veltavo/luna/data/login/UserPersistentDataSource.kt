package com.veltavo.luna.data.login

import android.content.SharedPreferences

/** What the SDK keeps of the signed-in user between starts: whether they hold an active subscription. */
class UserPersistentDataSource(private val preferences: SharedPreferences) {
    fun hasActiveSubscription(): Boolean = preferences.getBoolean(KEY_HAS_ACTIVE_SUBSCRIPTION, false)

    fun setHasActiveSubscription(hasActiveSubscription: Boolean) {
        preferences.edit().putBoolean(KEY_HAS_ACTIVE_SUBSCRIPTION, hasActiveSubscription).apply()
    }

    private companion object {
        const val KEY_HAS_ACTIVE_SUBSCRIPTION = "luna_has_active_subscription"
    }
}
