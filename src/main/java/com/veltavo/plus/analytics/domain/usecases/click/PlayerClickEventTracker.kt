package com.veltavo.plus.analytics.domain.usecases.click

import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.models.events.BackPressedClickEvent
import com.veltavo.plus.analytics.models.events.CollectionItemClickEvent
import com.veltavo.plus.analytics.models.events.ElementClickEvent
import com.veltavo.plus.analytics.models.events.RailClickEvent
import org.json.JSONObject

/**
 * Sends click events: items, rails, page elements, the back button, and clicks described by a JSON
 * event. It carries the cast triggers of ClickEventTracker.
 */
interface PlayerClickEventTracker : ClickEventTracker {

    /** Sends the click a JSON event describes. */
    fun onPending(json: JSONObject)

    fun triggerClickContext(clickEvent: AnalyticsEvent)

    fun triggerClickEvent(collectionItemClickEvent: CollectionItemClickEvent)

    fun triggerClickDetails(railsClickEvent: RailClickEvent)

    fun triggerClickSource(backPressedClickEvent: BackPressedClickEvent)

    fun triggerClickTarget(event: ElementClickEvent)
}
