/*
 * Turns a link with an empty path whose text contains ://my-list into a /my-list route; any other
 * link gives null.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeeplinkResolver
import com.veltavo.plus.deeplink.DeeplinkTarget

class MyListDeepLinkHandler : DeeplinkResolver {
    override fun resolve(uri: Uri): DeeplinkTarget? {
        return DeepLinkRoutes.buildHostRoute("my-list", uri.path ?: "", uri)
    }
}
