/*
 * Stores the link's action query parameter in the shared DeepLinkActionHandler on every call, then
 * gives a /show route only for an httpScheme link whose path is /show or /xx/show.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeeplinkResolver
import com.veltavo.plus.deeplink.DeeplinkTarget

class ShowSchemeDeepLinkHandler(
    private val httpScheme: String,
    private val deepLinkActionHandler: DeepLinkActionHandler
) : DeeplinkResolver {
    override fun resolve(uri: Uri): DeeplinkTarget? {
        deepLinkActionHandler.loadActionFrom(uri)
        return DeepLinkRoutes.buildSchemeRoute(httpScheme, "show", uri.path ?: "", uri)
    }
}
