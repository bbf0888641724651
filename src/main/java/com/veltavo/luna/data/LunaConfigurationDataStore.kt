package com.veltavo.luna.data

import android.content.SharedPreferences

/**
 * The SDK's realm configuration as kept in its preferences: the realm's credentials (api key,
 * client id and secret), the device, country, tenant, application, brand and test mode, and the
 * cast receiver's url. A value never kept reads as empty (false for the test mode).
 */
class LunaConfigurationDataStore(private val preferences: SharedPreferences) {
    private fun value(key: String): String = preferences.getString(PREFIX + key, null).orEmpty()

    fun apiKey(): String = value("api_key")
    fun clientId(): String = value("client_id")
    fun clientSecret(): String = value("client_secret")
    fun deviceId(): String = value("device_id")
    fun countryCode(): String = value("country_code")
    fun tenantName(): String = value("tenant_name")
    fun applicationId(): String = value("application_id")
    fun deviceType(): String = value("device_type")
    fun brand(): String = value("brand")
    fun isTestMode(): Boolean = preferences.getBoolean(PREFIX + "test_mode", false)

    /** The url of the cast receiver application. */
    fun getReceiverApplicationUrl(): String = value("receiver_application_url")

    fun getCountry(): String = countryCode()
    fun getBrand(): String = brand()
    fun getBrandVersion(): String = value("brand_version")
    fun getRealm(): String = tenantName()

    private companion object {
        const val PREFIX = "luna_config_"
    }
}
