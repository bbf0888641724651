/*
 * Handles caption track selection for TrackSelectorBase by sending a chosen caption track either
 * to the local ExoPlayer track selector or to the cast controller. It keeps the CaptionManager's
 * enabled flag and the isEnabled() stream in step. Track lists and selections come from the
 * ExoPlayer wrapper's streams and from the cast controller's device streams.
 */
package com.veltavo.captions

import com.veltavo.cast.CastController
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.tracks.ExoTrackSelector
import com.veltavo.tracks.TrackEvents
import com.veltavo.tracks.TrackHelper
import com.veltavo.tracks.TrackSelector
import com.veltavo.tracks.TrackSelectorBase
import com.veltavo.utils.CaptionManager
import com.veltavo.videoplayer.common.core.StateChange
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable

class CaptionTrackSelection(
    private val exoPlayerWrapper: ExoPlayerWrapper,
    private val castManager: CastController,
    private val exoPlayerTrackSelector: ExoTrackSelector,
    private val captionManagerWrapper: CaptionManager,
    trackSelector: TrackSelector,
    trackHelper: TrackHelper
) : TrackSelectorBase(TrackEvents.Type.CAPTION, castManager, trackSelector, exoPlayerTrackSelector, trackHelper) {

    override fun applyExoSelection(track: TrackEvents, enabled: Boolean) {
        exoPlayerTrackSelector.selectTrack(track.id, track.isForced)
        exoPlayerTrackSelector.setEnabled(enabled)
    }

    override fun applyCastSelection(track: TrackEvents, enabled: Boolean) {
        // A disabled selection sends null instead of the track id; on CastPlayerController this
        // reaches the cast interactor's selectLanguage.
        castManager.setMuted(if(enabled) track.id else null, track.isForced)
    }

    override fun setCaptionsEnabled(enabled: Boolean) {
        captionManagerWrapper.setCaptionsEnabled(enabled)
        isEnabled().onNext(StateChange(enabled, false))
    }

    override fun observeCastTrackList(): Observable<List<CastTrack>> = castManager.devices

    override fun observeExoTrackGroups(): Observable<TrackGroupArray> = exoPlayerWrapper.observeTrackGroups()

    override fun observeExoTrackSelection(): Observable<TrackSelectionArray> = exoPlayerWrapper.observeTrackSelections()

    override fun observeCastTracks(): Observable<CastTrack> = castManager.currentDevice

    override fun setTrack(track: TrackEvents, enabled: Boolean, persist: Boolean) {
        // Disabling clears the id to null, and CastPlayerController keeps this value as the
        // preferred text language sent with its next media load. The cast id and caption flag are
        // set before the base class applies the selection.
        castManager.setRouteId(if (enabled) track.id else null)
        captionManagerWrapper.setCaptionsEnabled(enabled)
        super.setTrack(track, enabled, persist)
    }

    override fun setSelectionEnabled(enabled: Boolean) {
        // While casting, nothing changes here. Otherwise the published state reads the
        // CaptionManager's flag back instead of echoing the enabled argument.
        if (isCasting()) {
            return
        }
        super.setSelectionEnabled(enabled)
        isEnabled().onNext(StateChange(captionManagerWrapper.areCaptionsEnabled(), false))
    }
}
