package com.veltavo.plus.analytics.models.events

/** A click on a rail's element (such as its title or "see all"), at a position of a location. */
data class RailClickEvent(
    val element: String,
    val position: Int,
    val location: String? = null,
    val subLocation: String? = null,
    val contentId: String? = null,
    val universalId: String = "",
    val contentType: String? = null,
    val targetUri: String? = null,
    val targetText: String? = null,
    val personalized: Boolean = false,
)
