package com.veltavo.plus.presentation.video.models

import java.util.Date

/**
 * A period in which a video can be watched (for a package): from start until end; a null end
 * means open-ended.
 */
data class AvailabilityWindow(
    val packageId: String? = null,
    val start: Date? = null,
    val end: Date? = null
)
