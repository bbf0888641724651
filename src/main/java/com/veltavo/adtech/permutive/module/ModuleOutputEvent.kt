package com.veltavo.adtech.permutive.module

import com.veltavo.adtech.common.TimeSpan
import com.veltavo.adtech.permutive.models.EventName

/** What the Permutive module hands to the Permutive client. */
sealed class ModuleOutputEvent {
    /** A new content of [duration] starts: a new Permutive video session. */
    data class DurationEvent(val duration: TimeSpan) : ModuleOutputEvent()

    /** An event to track in the current video session. */
    data class TrackEvent(val name: EventName, val properties: Map<String, Any>) : ModuleOutputEvent()
}
