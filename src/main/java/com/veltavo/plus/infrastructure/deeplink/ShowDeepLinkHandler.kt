/*
 * Stores the link's action query parameter in the shared DeepLinkActionHandler, replacing any
 * earlier value, even when no route matches, then resolves an empty-path ://show link to /show.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeeplinkResolver
import com.veltavo.plus.deeplink.DeeplinkTarget

class ShowDeepLinkHandler(private val deepLinkActionHandler: DeepLinkActionHandler) : DeeplinkResolver {
    override fun resolve(uri: Uri): DeeplinkTarget? {
        deepLinkActionHandler.loadActionFrom(uri)
        return DeepLinkRoutes.buildHostRoute("show", uri.path ?: "", uri)
    }
}
