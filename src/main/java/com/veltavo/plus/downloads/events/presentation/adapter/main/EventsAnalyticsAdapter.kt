package com.veltavo.plus.downloads.events.presentation.adapter.main

import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.downloads.events.presentation.api.AnalyticsTracker

/**
 * Passes tracker calls straight to AnalyticsFacade, keeping feature code independent of the
 * analytics module.
 */
internal class EventsAnalyticsAdapter(private val analyticsService: AnalyticsFacade) : AnalyticsTracker {
    override fun setCurrentScreen(
        screenName: String,
        isVisible: Boolean
    ) {
        analyticsService.trackScreen(
            screenName = screenName,
            isTrackScreenViewEvent = isVisible
        )
    }

    override fun triggerClickEvent(
        element: String,
        type: String?,
        universalId: String,
        title: String?,
        position: Int,
        locationContainer: String,
        location: String?,
        locationDetail: String?,
        linkText: String,
        subtitle: String?,
        isEnabled: Boolean
    ) {
        // Arguments are positional, so their order must match the AnalyticsEvent constructor; the
        // null fills the railType slot before linkText (the location), which this tracker never supplies.
        analyticsService.triggerClickContext(
            AnalyticsEvent(
                element,
                type,
                universalId,
                title,
                position,
                locationContainer,
                location,
                locationDetail,
                null,
                linkText,
                subtitle,
                isEnabled
            )
        )
    }

    /**
     * Timestamps and contentId are forwarded unchanged; no ordering check is done here.
     */
    override fun triggerBrowseEvent(startTimestamp: Long, endTimestamp: Long, contentId: String) {
        analyticsService.triggerBrowseEvent(startTimestamp, endTimestamp, contentId)
    }
}
