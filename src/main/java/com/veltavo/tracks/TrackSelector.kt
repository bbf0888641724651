package com.veltavo.tracks

/** The track of each kind the user chose to keep (persist), for the items played after it. */
class TrackSelector {
    private val persisted = mutableMapOf<TrackEvents.Type, TrackEvents>()

    fun persist(type: TrackEvents.Type, track: TrackEvents?) {
        if (track == null) persisted.remove(type) else persisted[type] = track
    }

    fun persisted(type: TrackEvents.Type): TrackEvents? = persisted[type]
}
