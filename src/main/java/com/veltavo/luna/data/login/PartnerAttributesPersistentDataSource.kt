package com.veltavo.luna.data.login

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltavo.luna.core.models.data.PartnerAttribute

/** The user's partner attributes, kept in the SDK's preferences (as JSON). */
class PartnerAttributesPersistentDataSource(private val preferences: SharedPreferences) {
    private val gson = Gson()

    /** The kept attributes; empty when none were kept. */
    fun getAttributes(): List<PartnerAttribute> =
        preferences.getString(KEY_PARTNER_ATTRIBUTES, null)
            ?.let { gson.fromJson<List<PartnerAttribute>>(it, object : TypeToken<List<PartnerAttribute>>() {}.type) }
            .orEmpty()

    fun saveAttributes(attributes: List<PartnerAttribute>) {
        preferences.edit().putString(KEY_PARTNER_ATTRIBUTES, gson.toJson(attributes)).apply()
    }

    private companion object {
        const val KEY_PARTNER_ATTRIBUTES = "luna_partner_attributes"
    }
}
