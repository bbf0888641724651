/*
 * Implements `SportsEventTracker` by turning each click or impression call into a call on
 * `AnalyticsFacade`. A click becomes an `AnalyticsEvent` built from positional arguments and
 * passed to `triggerClickContext`. An impression goes to the facade's `triggerImpressionEvent`
 * with named arguments.
 */
package com.veltavo.plus.sports.events.presentation.adapter

import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.sports.events.presentation.SportsEventTracker

/**
 * Passes the sports schedule's tracker calls to AnalyticsFacade, as the downloads feature's
 * EventsAnalyticsAdapter does for its own tracker.
 */
internal class SportsEventsAnalyticsAdapter(private val analyticsService: AnalyticsFacade) : SportsEventTracker {
    /**
     * Every tracker argument goes into the event in the tracker's own order, with a null inserted
     * before `linkText`.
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
        isLive: Boolean
    ) {
        // Positional, in AnalyticsEvent's order; the null fills the railType slot.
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
                isLive
            )
        )
    }

    override fun triggerImpressionEvent(
        contentId: String,
        position: Int,
        locationContainer: String,
        locationDetail: String,
        network: String?,
        isLive: Boolean,
        targetText: String,
        personalized: Boolean,
        collectionId: String?
    ) {
        // These are named arguments, so their order here need not match this method's. `isLive` is
        // received but has no slot in this call.
        analyticsService.triggerImpressionEvent(
            contentId = contentId,
            position = position,
            locationContainer = locationContainer,
            locationDetail = locationDetail,
            targetText = targetText,
            network = network,
            collectionId = collectionId,
            personalized = personalized
        )
    }
}
