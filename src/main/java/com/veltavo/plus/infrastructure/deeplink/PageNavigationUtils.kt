/*
 * Opens the page for a resolved deep link through the Luna SDK's page navigation controller.
 * handleDeepLink takes the route saved in the DeepLinkRouter and passes it to navigateForDeepLink,
 * then clears it. navigateForDeepLink decides whether the page opens. loadPage builds the page
 * request, choosing the hook type and tags from the URL.
 */
package com.veltavo.plus.infrastructure.deeplink

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.plus.deeplink.DeepLinkRouter
import com.veltavo.plus.deeplink.DeeplinkTarget
import java.util.ArrayList
import timber.log.Timber

object PageNavigationUtils {
    fun navigateForDeepLink(lunaSDK: LunaSdk, route: DeeplinkTarget) {
        if (route.isValid) {
            loadPage(lunaSDK, url = route.url)
        } else {
            // Routes that are not valid open only for these three names, and any other name, such
            // as account, is silently dropped.
            when (route.name) {
                "home",
                "shows",
                "my-list" -> {
                    loadPage(lunaSDK, url = route.url)
                }
            }
        }
    }

    fun handleDeepLink(
        lunaSDK: LunaSdk,
        deepLinker: DeepLinkRouter
    ) {
        deepLinker.getSavedRoute()?.url?.let {
            if (it.isNotEmpty()) {
                deepLinker.getSavedRoute()?.let { route ->
                    navigateForDeepLink(lunaSDK, route)
                }
                // The route is cleared only after a non-empty URL was handled; a saved route with
                // an empty URL stays saved.
                deepLinker.clearRoute()
            }
        }
    }

    private fun loadPage(lunaSDK: LunaSdk, url: String) {
        Timber.Forest.i("%s deeplink loadPage route %s", "PageNavigationUtils", url)
        // Any URL beginning with /show, /shows included, uses the SHOW hook.
        val hookType =
            if (url.startsWith("/show")) TemplateHookType.SHOW else TemplateHookType.URL

        lunaSDK.pageNavigationController.openPage(
            pageLoadRequest = PageLoadRequest(
                url = url,
                templateItem = TemplateItem.Default,
                hookType = hookType,
                segments = pageTagsFor(url)
            )
        )
    }

    /**
     * A URL containing jip- gets player_page even under /show, /show/abc gets abc, /shows gets
     * shows, and any other URL gets no tags.
     */
    private fun pageTagsFor(path: String): ArrayList<String> = (
        if (path.contains("jip-")) { arrayListOf("player_page") }
        else if (path.startsWith("/show")) { arrayListOf(path.substringAfterLast("/")) }
        else { arrayListOf() }
        )
}
