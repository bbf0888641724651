package com.veltavo.plus.ui.components.utils

/**
 * Where an item sits on the page, for analytics: the container it is in and its own name.
 */
data class LocationData(
    val locationContainer: String? = null,
    val locationName: String? = null,
) {
    val name: String? get() = locationName

    /** The container the item was reached from. */
    val previousContainerName: String? get() = locationContainer
}
