package com.veltavo.plus.ui.components.utils

/**
 * Location related data for an event.
 *
 * @property locationContainer the location container of the collection item
 * @property name the name on the collection item
 */
data class EventsLocationData(
    val locationContainer: String? = null,
    val name: String? = null
)
