package com.veltavo.tracks

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.veltavo.exoplayer.ExoPlayerWrapper

/** Selects ExoPlayer's tracks of [trackType] (C.TRACK_TYPE_TEXT, C.TRACK_TYPE_AUDIO) through its selection parameters. */
class ExoTrackSelector(private val exoPlayerWrapper: ExoPlayerWrapper, private val trackType: Int) {

    /** Chooses the track whose id is [id] (and whose forced flag is [isForced]) among the playing item's tracks. */
    fun selectTrack(id: String, isForced: Boolean) {
        val exo = exoPlayerWrapper.player
        for (group in exo.currentTracks.groups) {
            if (group.type != trackType) continue
            for (index in 0 until group.length) {
                val format = group.getTrackFormat(index)
                val forced = format.selectionFlags and C.SELECTION_FLAG_FORCED != 0
                if (TrackHelper.idOf(format) == id && forced == isForced) {
                    exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon()
                        .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index)).build()
                    return
                }
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        val exo = exoPlayerWrapper.player
        exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(trackType, !enabled).build()
    }
}
