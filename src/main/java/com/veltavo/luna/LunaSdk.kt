package com.veltavo.luna

import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.UserFeature
import org.koin.java.KoinJavaComponent

/**
 * Entry point of the page SDK. The app initialises it with the arguments of its realm (config
 * served by a realm url) or its brand (config for a brand id on a base url).
 */
class LunaSdk {

    /**
     * What the SDK is initialised with; the fields shared by both kinds come first.
     */
    sealed class InitArgs(
        val configName: String,
        val clientId: String,
        val appName: String,
        val appVersionName: String,
        val product: String,
        val clientPlatform: String,
        val osName: String,
        val homeTerritoryHint: String,
        val brandId: String,
    ) {
        /** Name of the config the backend serves for these arguments. */
        fun getConfig(): String = configName

        /** A realm served from [url] under its realm [name], of a [region]; [isUat] for the test (UAT) backend. */
        class Realm(
            val url: String,
            val name: String,
            configName: String,
            clientId: String,
            appName: String,
            appVersionName: String,
            product: String,
            clientPlatform: String = "android",
            val privacyPolicyUrl: String = "",
            val termsAndConditionsUrl: String = "",
            val isSecure: Boolean = true,
            osName: String = "android",
            homeTerritoryHint: String = "",
            brandId: String = "",
            val region: String? = null,
            val isUat: Boolean = false,
        ) : InitArgs(
            configName, clientId, appName, appVersionName, product, clientPlatform, osName, homeTerritoryHint, brandId,
        ) {
            /** The realm is addressed by its name. */
            fun getAlias(): String = name
        }

        /** A brand of a realm, on its own base url, with the user's token if there is one. */
        class Brand(
            brandId: String,
            val name: String,
            clientId: String,
            val url: String,
            val userAgent: String,
            val token: String?,
            clientPlatform: String = "android",
            val platformId: String = brandId,
            appVersion: String = "",
            product: String = "",
            configName: String = name,
            appName: String = name,
            osName: String = "android",
            homeTerritoryHint: String = "",
        ) : InitArgs(
            configName, clientId, appName, appVersion, product, clientPlatform, osName, homeTerritoryHint, brandId,
        )
    }

    /** The SDK's sign-in feature, as the SDK's Koin modules bind it. */
    internal fun getLoginFeature(): LoginFeature = KoinJavaComponent.get(LoginFeature::class.java)

    /** The SDK's feature for the signed-in user, as the SDK's Koin modules bind it. */
    fun getUserFeature(): UserFeature = KoinJavaComponent.get(UserFeature::class.java)
}
