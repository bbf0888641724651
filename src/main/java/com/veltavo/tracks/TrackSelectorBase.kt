package com.veltavo.tracks

import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.veltavo.cast.CastController
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.videoplayer.common.core.StateChange
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The selection of one kind of track ([type]): it lists the playing item's tracks from ExoPlayer, or from
 * the cast device while casting, and applies a chosen track on the side that plays it.
 */
abstract class TrackSelectorBase(
    private val type: TrackEvents.Type,
    private val castController: CastController,
    private val trackSelector: TrackSelector,
    private val exoTrackSelector: ExoTrackSelector,
    private val trackHelper: TrackHelper
) : TrackManager {
    private val enabled = BehaviorSubject.create<StateChange<Boolean>>()
    private val selected = BehaviorSubject.create<StateChange<TrackEvents>>()

    abstract fun applyExoSelection(track: TrackEvents, enabled: Boolean)

    abstract fun applyCastSelection(track: TrackEvents, enabled: Boolean)

    abstract fun setCaptionsEnabled(enabled: Boolean)

    abstract fun observeCastTrackList(): Observable<List<CastTrack>>

    abstract fun observeExoTrackGroups(): Observable<TrackGroupArray>

    abstract fun observeExoTrackSelection(): Observable<TrackSelectionArray>

    abstract fun observeCastTracks(): Observable<CastTrack>

    fun isCasting(): Boolean = castController.isConnected()

    override fun isEnabled(): BehaviorSubject<StateChange<Boolean>> = enabled

    /** The tracks of [type]; a track chosen earlier with persist is chosen again when ExoPlayer lists it. */
    override fun availableTracksObservable(): Observable<List<TrackEvents>> = Observable.defer {
        if (isCasting()) {
            observeCastTrackList().map { trackHelper.fromCast(type, it) }
        } else {
            observeExoTrackGroups().map { trackHelper.fromExo(type, it) }.doOnNext { tracks ->
                trackSelector.persisted(type)?.takeIf { it in tracks }?.let { applyExoSelection(it, true) }
            }
        }
    }

    /** The chosen track: the user's choice, and what the playing side reports as selected. */
    override fun selectedTrackObservable(): Observable<StateChange<TrackEvents>> = Observable.merge(
        selected,
        observeExoTrackSelection().flatMapIterable { listOfNotNull(trackHelper.selectedFromExo(type, it)) },
        observeCastTracks().filter { it != CastTrack.NONE }.map { StateChange(trackHelper.fromCast(type, listOf(it)).single(), false) }
    )

    open fun setTrack(track: TrackEvents, enabled: Boolean, persist: Boolean) {
        if (isCasting()) applyCastSelection(track, enabled) else applyExoSelection(track, enabled)
        if (persist) trackSelector.persist(type, track.takeIf { enabled })
        selected.onNext(StateChange(track, true))
    }

    open fun setSelectionEnabled(enabled: Boolean) {
        exoTrackSelector.setEnabled(enabled)
    }
}
