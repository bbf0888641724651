/*
 * Passes the TrackManager's caption state to the player facade and rewraps each selected track as
 * a MediaTrack.CaptionTrack.
 */
package com.veltavo.captions

import com.veltavo.tracks.MediaTrack
import com.veltavo.tracks.TrackManager
import com.veltavo.videoplayer.common.core.StateChange
import io.reactivex.Observable

/** The session's caption selection, as the player facade reads it. */
class CaptionTrackManager(private val trackManager: TrackManager) {
    val isEnabled: Observable<StateChange<Boolean>>
        get() = trackManager.isEnabled()

    fun observeSelectedTrack(): Observable<StateChange<MediaTrack.CaptionTrack>> =
        trackManager.selectedTrackObservable().map {
            // Copies the id, language and forced flag into a new CaptionTrack and keeps the
            // source's fromUser flag.
            StateChange(MediaTrack.CaptionTrack(it.value.id, it.value.language, it.value.isForced), it.fromUser)
        }
}
