/*
 * Declares every stream a consumer can subscribe to about the player, from raw ExoPlayer status to
 * tracks, overlays, skip sections and media session actions. A nullable return type lets an
 * implementation offer no stream for that event, so callers must null-check before subscribing.
 * The last three getters return Stores, which are ValueRelays: they replay nothing, so a
 * subscriber sees only values pushed after it subscribed, and whoever holds one can also push into
 * it.
 */
package com.veltavo.videoplayer.common.core

import com.veltavo.overlay.model.OverlayData
import com.veltavo.overlay.model.OverlayEvent
import com.veltavo.presenter.PresenterEvents
import com.veltavo.skipsection.SkipSectionEvent
import com.veltavo.tracks.MediaTrack
import com.veltavo.videoplayer.Store
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.events.VideoCompletedEvent
import com.veltavo.videoplayer.common.events.VideoEvent
import com.veltavo.videoplayer.common.mediasession.MediaSessionEvent
import io.reactivex.Observable

/** The player's event streams: states, tracks, overlays, sessions. */
interface PlayerEventsContract {
    fun getAboutToEndObservable(): Observable<Boolean>
    fun getContentModelObservable(): Observable<MediaItem2>
    fun getFullscreenObservable(): Observable<Boolean>
    /**
     * Both this getter and getPlayerEventsObservable carry PlayerStatusEvent.
     */
    fun getPlayerEventStream(): Observable<PlayerStatusEvent>
    fun getPreparedObservable(): Observable<Boolean>?
    fun getPlayerEventsObservable(): Observable<PlayerStatusEvent>
    fun getPlaybackSpeedObservable(): Observable<Float>
    fun getPlaybackEventObservable(): Observable<PlaybackEvent>
    fun getSessionStartObservable(): Observable<Unit>?
    fun getPlayerStateObservable(): Observable<PlayerState>
    /**
     * Each track or caption setting has a plain-value stream and a StateChange stream. Subscribe
     * to the StateChange one when user choices must be told apart from other changes.
     */
    fun getAudioTrackObservable(): Observable<MediaTrack.AudioTrack>?
    fun getAudioTrackMediaObservable(): Observable<StateChange<MediaTrack.AudioTrack>>?
    fun getCaptionEnabledObservable(): Observable<Boolean>?
    fun getCaptionEnabledMediaObservable(): Observable<StateChange<Boolean>>?
    fun getCaptionTrackMediaObservable(): Observable<StateChange<MediaTrack.CaptionTrack>>?
    fun getCaptionTrackObservable(): Observable<MediaTrack.CaptionTrack>?
    fun getOverlayDataObservable(): Observable<OverlayData>?
    fun getOverlayEventObservable(): Observable<OverlayEvent>?
    fun getMediaSessionObservable(): Observable<MediaSessionEvent>?
    fun getSkipSectionEndObservable(): Observable<SkipSectionEvent.End>?
    fun getSkipSectionObservable(): Observable<SkipSectionEvent.Start>?
    fun getVideoCompletedObservable(): Observable<VideoCompletedEvent>?
    fun getChapterObservable(): Observable<ChapterEvent>?
    fun getSessionEventObservable(): Observable<SessionEvent>?
    fun getAutoPlayObservable(): Observable<Boolean>?
    fun getVideoEventsObservable(): Observable<VideoEvent>?
    fun getBufferStateStream(): Store<PresenterEvents>
    fun getPlaybackStateStream(): Store<PresenterEvents>
    fun getSeekStateStream(): Store<PresenterEvents>
}
