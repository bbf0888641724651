package com.veltavo.plus.analytics.domain.usecases.browse

import org.json.JSONObject

/**
 * Sends browse events: a screen shown with its load and paint times. (BrowseEventTracker2.java is
 * the decompiled form of this interface under other member names.)
 */
interface BrowseEventUseCase {

    /** Resets the current screen to the last one reported and sends a browse event for it. */
    fun clearBrowseState()

    /** Sends a browse event for the screen named in a JSON event ("payload.screenName"). */
    fun trackBrowseJson(json: JSONObject)

    fun triggerBrowseEvent(
        contentLoadTime: Long,
        screenPaintTime: Long,
        contentId: String = "",
        routeId: String = "",
        universalId: String = "",
        isRefresh: Boolean = false
    )
}
