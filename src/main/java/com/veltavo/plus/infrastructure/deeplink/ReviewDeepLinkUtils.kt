package com.veltavo.plus.infrastructure.deeplink

import com.veltavo.plus.deeplink.DeepLinkRouter

object ReviewDeepLinkUtils {
    /**
     * True only when the saved route's url is exactly "/review"; false when no route is saved.
     */
    fun isReviewDeepLink(deepLinker: DeepLinkRouter): Boolean =
        deepLinker.getSavedRoute()?.url == "/review"

    // The season path is accepted but not kept.
    fun setSeasonPath(@Suppress("UNUSED_PARAMETER") seasonPath: String) {
    }
}
