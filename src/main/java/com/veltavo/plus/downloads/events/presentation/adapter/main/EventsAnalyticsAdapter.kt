/*
 * Implements AnalyticsTracker by forwarding each call directly to an AnalyticsFacade, with no
 * buffering, filtering or validation in between. Screen and browse calls pass their arguments
 * through unchanged. Click calls first pack their eleven parameters into one AnalyticsEvent and
 * then hand that object to the facade.
 */
package com.veltavo.plus.downloads.events.presentation.adapter.main

import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.downloads.events.presentation.api.AnalyticsTracker

/**
 * The class is internal, so callers in other modules see only the AnalyticsTracker interface, and
 * eventsAdapterModule is what constructs it.
 */
internal class EventsAnalyticsAdapter(private val analyticsService: AnalyticsFacade) : AnalyticsTracker {
    override fun setCurrentScreen(
        screenName: String,
        isTrackScreenViewEvent: Boolean
    ) {
        analyticsService.trackScreen(
            screenName = screenName,
            isTrackScreenViewEvent = isTrackScreenViewEvent
        )
    }

    /**
     * Nullable inputs such as contentId, title, location and subtitle reach the event as null,
     * because nothing here substitutes defaults for them.
     */
    override fun triggerClickEvent(
        element: String,
        contentId: String?,
        universalId: String,
        title: String?,
        position: Int,
        locationContainer: String,
        location: String?,
        locationDetail: String?,
        linkText: String,
        subtitle: String?,
        personalized: Boolean
    ) {
        // Arguments are positional, so their order must match the AnalyticsEvent constructor; the
        // null fills the railType slot before linkText (the location), which this tracker never supplies.
        analyticsService.triggerClickContext(
            AnalyticsEvent(
                element,
                contentId,
                universalId,
                title,
                position,
                locationContainer,
                location,
                locationDetail,
                null,
                linkText,
                subtitle,
                personalized
            )
        )
    }

    override fun triggerBrowseEvent(startTime: Long, endTime: Long, contentId: String) {
        analyticsService.triggerBrowseEvent(startTime, endTime, contentId)
    }
}
