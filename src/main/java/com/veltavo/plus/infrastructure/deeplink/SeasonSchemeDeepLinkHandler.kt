/*
 * Turns an httpScheme link into a route equal to its normalized path and leaves out the host,
 * optionally cutting the path before its last /season.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeepLinkRoute
import com.veltavo.plus.deeplink.DeeplinkResolver
import com.veltavo.plus.deeplink.DeeplinkTarget

class SeasonSchemeDeepLinkHandler(
    private val stripSeason: Boolean,
    private val httpScheme: String
) : DeeplinkResolver {
    override fun resolve(uri: Uri): DeeplinkTarget? {
        var path = DeepLinkRoutes.normalizePath(uri.path ?: "")

        if (stripSeason && path.contains("season")) {
            ReviewDeepLinkUtils.setSeasonPath(path)
            // The cut happens before the empty check, so a path of only /season-1 becomes empty
            // and gives null.
            path = path.substringBeforeLast("/season")
        }

        return if (uri.scheme == httpScheme && path.isNotEmpty()) {
            DeepLinkRoute(path, path, true)
        } else {
            null
        }
    }
}
