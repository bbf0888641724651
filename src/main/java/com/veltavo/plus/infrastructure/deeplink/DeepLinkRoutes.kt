/*
 * Matches a URI against one fixed route name and builds a DeepLinkRoute of the form /name when it
 * matches, or returns null when it doesn't. There are two ways to match: scheme plus path, or host
 * with an empty path. Path matching first drops a leading two-character segment through
 * stripLocalePrefix, and both ways pass false as the route's flag.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeepLinkRoute
import com.veltavo.plus.deeplink.DeeplinkTarget

object DeepLinkRoutes {
    fun buildSchemeRoute(
        scheme: String,
        routeName: String,
        path: String,
        uri: Uri
    ): DeeplinkTarget? =
        matchSchemeRoute(
            scheme = scheme,
            routeName = routeName,
            path = path,
            uri = uri
        )

    fun buildHostRoute(
        host: String,
        path: String,
        uri: Uri
    ): DeeplinkTarget? =
        matchSchemeHostRoute(
            host = host,
            path = path,
            uri = uri
        )

    fun normalizePath(path: String): String {
        return stripLocalePrefix(path)
    }

    fun matchSchemeRoute(
        scheme: String,
        routeName: String,
        path: String,
        uri: Uri
    ): DeeplinkTarget? {
        val route = "/$routeName"
        // For example, scheme https with path /en/home and routeName home strips to /home and
        // matches, but /home/extra does not, since the comparison is exact.
        return if (scheme == uri.scheme && route == stripLocalePrefix(path)) {
            DeepLinkRoute(route, routeName, false)
        } else {
            null
        }
    }

    fun matchSchemeHostRoute(
        host: String,
        path: String,
        uri: Uri
    ): DeeplinkTarget? {
        val route = "/$host"
        // Only the whole URI text is searched for ://host, and any non-empty path rejects the
        // match.
        return if (path.isEmpty() && uri.toString().contains("://$host")) {
            DeepLinkRoute(route, host, false)
        } else {
            null
        }
    }

    fun stripLocalePrefix(path: String): String {
        var normalizedPath = path
        // A slash at index 3 marks a two-character first segment, so /en/show becomes /show, while
        // /show is left as it is.
        if (normalizedPath.length > 3 && normalizedPath[3] == '/') {
            normalizedPath = normalizedPath.substring(3)
        }
        return normalizedPath
    }
}
