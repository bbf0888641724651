package com.veltavo.plus.deeplink

import android.content.Intent

class DeepLinkRouter(
    private val deepLinkParsers: List<DeeplinkResolver>,
    private val deeplinkSharedPreference: DeepLinkPreferences
) {

    /**
     * Always overwrites the stored route, so an intent without a resolvable link clears any
     * earlier one.
     */
    fun handleIntent(intent: Intent?) {
        saveRoute(resolveRoute(intent))
    }

    fun getSavedRoute(): DeeplinkTarget? = deeplinkSharedPreference.loadRoute()

    fun clearRoute() {
        saveRoute(null)
    }

    /**
     * Parser order sets priority: every parser runs, and the first non-null result wins.
     */
    fun resolveRoute(intent: Intent?): DeeplinkTarget? {
        // Check if this intent has deep link data
        intent?.data?.let { routeUri ->
            // Take the first target that a parser resolves from it
            return deepLinkParsers
                .mapNotNull { it.resolve(routeUri) }
                .firstOrNull()
        }

        // Reached only when the intent or its data is null.
        return null
    }

    private fun saveRoute(target: DeeplinkTarget?) {
        deeplinkSharedPreference.storeRoute(
            target
        )
    }

}
