package com.veltavo.plus.events.data.datasources

import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.events.data.mappers.DownloadEventMapper
import com.veltavo.plus.events.data.models.DownloadEvent

/**
 * An analytics based data source implementation.
 * Uses [AnalyticsService] to track the events.
 * @property eventTracker A concrete implementation of the [AnalyticsService].
 * @property mapper A mapper that converts [DownloadEvent] instances into analytics events.
 */
internal class AnalyticsEventDataSource(
    private val eventTracker: AnalyticsService,
    private val mapper: DownloadEventMapper
) : DownloadEventsWriter {

    /**
     * Suspends only as far as the mapper and tracker do; an event that maps to null returns
     * without any tracking call.
     */
    override suspend fun saveEvent(event: DownloadEvent) {
        val analyticsEvent = mapper.map(event)
        // A null payload means the event has no analytics form, so nothing is tracked; the true
        // flag is passed through unchanged to trackEvent.
        if (analyticsEvent != null) eventTracker.trackEvent(analyticsEvent, true)
    }
}
