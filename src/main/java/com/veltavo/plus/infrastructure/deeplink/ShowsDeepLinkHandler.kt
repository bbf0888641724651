/*
 * Turns a link with an empty path whose text contains ://shows into a /shows route; any other link
 * gives null.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeeplinkResolver
import com.veltavo.plus.deeplink.DeeplinkTarget

class ShowsDeepLinkHandler : DeeplinkResolver {
    override fun resolve(uri: Uri): DeeplinkTarget? {
        return DeepLinkRoutes.buildHostRoute("shows", uri.path ?: "", uri)
    }
}
