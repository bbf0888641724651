/*
 * Gives a /home route only when the scheme equals httpScheme and the path, after an optional /xx
 * prefix is dropped, is exactly /home.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeeplinkResolver
import com.veltavo.plus.deeplink.DeeplinkTarget

class HomeSchemeDeepLinkHandler(private val httpScheme: String) : DeeplinkResolver {
    override fun resolve(uri: Uri): DeeplinkTarget? {
        return DeepLinkRoutes.buildSchemeRoute(httpScheme, "home", uri.path ?: "", uri)
    }
}
