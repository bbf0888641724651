package com.veltavo.plus.analytics.models.events

import com.veltavo.android.events.payloads.base.InteractionBasePayload

/**
 * A click to report: the element clicked (actionName), where it was (location, subLocation, or a
 * prebuilt fullLocation, and the position), what it shows (content id and type, universal id) and
 * where it leads (targetUri, targetText).
 */
data class AnalyticsEvent(
    val actionName: String,
    val contentId: String? = null,
    val universalId: String = "",
    val siteBuilderId: String? = null,
    val locationPosition: Int = 0,
    val contentType: String? = null,
    val targetUri: String? = null,
    val targetText: String? = null,
    val railType: InteractionBasePayload.RailType? = null,
    val location: String? = null,
    val subLocation: String? = null,
    val personalized: Boolean = false,
    val fullLocation: String? = null,
    var holdClick: Boolean = false,
)
