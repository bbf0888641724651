/*
 * Turns a link whose scheme differs from httpScheme into a route made of its host followed by its
 * normalized path, with the flag true. An empty path, or the http scheme, gives null.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeepLinkRoute
import com.veltavo.plus.deeplink.DeeplinkResolver
import com.veltavo.plus.deeplink.DeeplinkTarget

class SeasonHostDeepLinkHandler(
    private val stripSeason: Boolean,
    private val httpScheme: String
) : DeeplinkResolver {
    override fun resolve(uri: Uri): DeeplinkTarget? {
        var path = DeepLinkRoutes.normalizePath(uri.path ?: "")

        return if (path.isNotEmpty() && uri.scheme != httpScheme) {
            if (stripSeason && path.contains("season")) {
                ReviewDeepLinkUtils.setSeasonPath(path)
                // For example, host show with path /en/x/season-2 gives /x, so the route is
                // /show/x.
                path = path.substringBeforeLast("/season")
            }
            val route = "/${uri.host}$path"
            DeepLinkRoute(route, route, true)
        } else {
            null
        }
    }
}
