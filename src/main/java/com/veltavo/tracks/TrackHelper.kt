/*
 * Converts track lists from ExoPlayer and from a cast device into TrackEvents of one requested
 * type. ExoPlayer formats are kept by their sample MIME type and become Audio or Caption entries
 * through toTrack, with ids from idOf. A cast track yields its language as both id and language.
 * ExoTrackSelector also matches tracks with idOf, so both sides see the same ids.
 */
package com.veltavo.tracks

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.MimeTypes
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.videoplayer.common.core.StateChange

/** Turns ExoPlayer's and the cast device's track lists into the app's [TrackEvents]. */
class TrackHelper {
    /**
     * Walks every group and every format in it, in order; for example, groups of 2 audio and 3
     * text formats with type CAPTION yield the 3 text tracks.
     */
    fun fromExo(type: TrackEvents.Type, groups: TrackGroupArray): List<TrackEvents> =
        (0 until groups.length).flatMap { g ->
            val group = groups[g]
            (0 until group.length).map { group.getFormat(it) }.filter { isOfType(type, it) }.map { toTrack(type, it) }
        }

    /**
     * The kind of each entry comes from the caller's type, not from the cast track.
     */
    fun fromCast(type: TrackEvents.Type, tracks: List<CastTrack>): List<TrackEvents> = tracks.map {
        when (type) {
            TrackEvents.Type.AUDIO -> TrackEvents.Audio(it.language, it.language)
            TrackEvents.Type.CAPTION -> TrackEvents.Caption(it.language, it.language)
        }
    }

    /** The track of [type] ExoPlayer selected, if any. */
    fun selectedFromExo(type: TrackEvents.Type, selections: TrackSelectionArray): StateChange<TrackEvents>? =
        (0 until selections.length).mapNotNull { (selections[it] as? ExoTrackSelection)?.selectedFormat }
            .firstOrNull { isOfType(type, it) }?.let { StateChange(toTrack(type, it), false) }

    /**
     * A null sample MIME type matches neither branch, so such formats are dropped.
     */
    private fun isOfType(type: TrackEvents.Type, format: Format) = when (type) {
        TrackEvents.Type.AUDIO -> MimeTypes.isAudio(format.sampleMimeType)
        TrackEvents.Type.CAPTION -> MimeTypes.isText(format.sampleMimeType)
    }

    private fun toTrack(type: TrackEvents.Type, format: Format): TrackEvents = when (type) {
        TrackEvents.Type.AUDIO -> TrackEvents.Audio(idOf(format), format.language)
        // The forced flag comes from the format's selection flags, so a forced and a plain track
        // with the same id stay apart.
        TrackEvents.Type.CAPTION ->
            TrackEvents.Caption(idOf(format), format.language, format.selectionFlags and C.SELECTION_FLAG_FORCED != 0)
    }

    companion object {
        /** A track's id: the stream's own id, else its language. */
        fun idOf(format: Format): String = format.id ?: format.language.orEmpty()
    }
}
