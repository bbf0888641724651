/*
 * Turns ExoPlayer's track selections into a stream that gives the selected audio track and emits
 * again only when that track changes.
 */
package com.veltavo.audio

import com.google.android.exoplayer2.util.MimeTypes
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.tracks.MediaTrack
import com.veltavo.videoplayer.common.core.StateChange
import io.reactivex.Observable

/** The audio track ExoPlayer plays, each time its selection changes. */
class AudioTrackManager(private val exoPlayerWrapper: ExoPlayerWrapper) {
    /**
     * For each selection, takes format 0 of each non-null track and keeps the first one with an
     * audio MIME type; no audio emits nothing. A missing id becomes "". distinctUntilChanged drops
     * a track equal to the previous one. The second StateChange argument is always false, whereas
     * CaptionTrackManager passes the source's fromUser there.
     */
    fun observeSelectedTrack(): Observable<StateChange<MediaTrack.AudioTrack>> =
        exoPlayerWrapper.observeTrackSelections()
            .flatMapIterable { selections ->
                (0 until selections.length).mapNotNull { selections[it]?.getFormat(0) }
                    .filter { MimeTypes.isAudio(it.sampleMimeType) }
                    .take(1)
            }
            .map { MediaTrack.AudioTrack(it.id.orEmpty(), it.language) }
            .distinctUntilChanged()
            .map { StateChange(it, false) }
}
