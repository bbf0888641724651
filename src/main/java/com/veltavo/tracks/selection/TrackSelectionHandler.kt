/*
 * Collects caption choices from the track selection view and commits them to CaptionTrackSelection
 * only on apply. refresh keeps the offered tracks current, the select methods record a pending
 * track and enable flag, and apply turns them into setTrack or setSelectionEnabled. Both apply and
 * cancel then clear the choices and emit a close event.
 */
package com.veltavo.tracks.selection

import com.veltavo.captions.CaptionTrackSelection
import com.veltavo.playerview.PlayerViewConfig
import com.veltavo.tracks.TrackEvents
import com.veltavo.tracks.text.TextTrack
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The track selection on the session's caption selection: the choices made while it is shown
 * are applied on [apply] and dropped on [cancel]; either closes it.
 */
class TrackSelectionHandler(private val captions: CaptionTrackSelection) : TrackSelectionPresenter {
    /**
     * Emits once per apply or cancel; getCloseObservable exposes it read-only.
     */
    private val close = PublishSubject.create<Unit>()
    private val shown = BehaviorSubject.createDefault(false)
    private var tracks: List<TrackEvents> = emptyList()
    /**
     * Null means nothing was chosen since the last clear.
     */
    private var pending: TrackEvents? = null
    private var pendingEnabled: Boolean? = null
    private var attributes = PlayerViewConfig()
    private var trackList: io.reactivex.disposables.Disposable? = null

    override fun show() {
        refresh()
        shown.onNext(true)
    }

    override fun hide() {
        shown.onNext(false)
    }

    /** Follows the captions the playing item offers, from now on. */
    override fun refresh() {
        // Disposes the previous subscription, so repeated show calls leave only one subscription
        // writing tracks.
        trackList?.dispose()
        trackList = captions.availableTracksObservable().subscribe { tracks = it }
    }

    override fun selectSubtitleTracks(tracks: List<String>) {
        // Keeps the earlier pending track when no offered language is in the list, yet still turns
        // subtitles on.
        pending = this.tracks.firstOrNull { it.language in tracks } ?: pending
        pendingEnabled = true
    }

    override fun selectTextTrack(track: TextTrack) {
        // A track not offered yet is still chosen, built from the view's id and language.
        pending = tracks.firstOrNull { it.id == track.id } ?: TrackEvents.Caption(track.id, track.language)
        pendingEnabled = true
    }

    /** The first commit's app has no audio selection to apply this to. */
    override fun selectAudioTracks(tracks: List<String>) = Unit

    override fun setSubtitlesEnabled(enabled: Boolean) {
        pendingEnabled = enabled
    }

    override fun setPlayerAttributes(attributes: PlayerViewConfig) {
        this.attributes = attributes
    }

    override fun apply() {
        val enabled = pendingEnabled
        // Without a chosen track, the first offered track is used; for example,
        // setSubtitlesEnabled(true) alone with tracks [en, fr] enables en.
        val track = pending ?: tracks.firstOrNull()
        if (enabled != null && track != null) {
            // The choice is persisted only when the item is not played offline.
            captions.setTrack(track, enabled, !attributes.isOffline)
        } else if (enabled != null) {
            captions.setSelectionEnabled(enabled)
        }
        clear()
        closeView()
    }

    override fun cancel() {
        clear()
        closeView()
    }

    override fun clear() {
        pending = null
        pendingEnabled = null
    }

    override fun getCloseObservable(): Observable<Unit> = close.hide()

    private fun closeView() {
        hide()
        close.onNext(Unit)
    }
}
