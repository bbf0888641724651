/*
 * Declares what a player presenter offers its controls, in three groups: value streams (texts,
 * times, play-when-ready, fullscreen mode), event streams that each emit the payload-free Event
 * for one kind of happening, and the commands the controls call. Because events carry no data, a
 * subscriber that needs a position or duration has to read it from the matching value stream.
 */
package com.veltavo.presenter

import com.veltavo.playerview.PlayerViewConfig
import com.veltavo.presenter.PresenterEvents.Event
import com.veltavo.videoplayer.common.ads.event.AdUiEvent
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.FullScreenMode
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The player's presenter: what the controls show (title, texts, playhead, duration), the events
 * they follow (play, pause, buffering, end, errors...) and the user's actions on them.
 */
interface DiscoveryPlayerPresenter {
    /**
     * The view configuration the player view is built with.
     */
    val attributes: PlayerViewConfig
    /**
     * In ExoPlayerPresenter this is the same stream as getEndObservable, and sessionStartEvent is
     * the same as getLoadedObservable.
     */
    val playbackCompletedEvent: Observable<Event>
    val sessionStartEvent: Observable<Event>

    fun getTitleObservable(): Observable<String>
    fun getSubtitleObservable(): Observable<String>
    fun getDescriptionObservable(): Observable<String>
    fun getInfoObservable(): Observable<String>
    fun getMetadataObservable(): Observable<String>
    fun getLanguageObservable(): Observable<String>
    fun getErrorMessageObservable(): Observable<String>
    fun getDurationObservable(): Observable<Long>
    fun getPlayhead(): Observable<Long>
    fun getBufferedPositionObservable(): Observable<Long>
    fun getPlayWhenReadyObservable(): Observable<Boolean>
    fun getFullscreenButtonClickObservable(): Observable<FullScreenMode>
    fun getFullscreenModeObservable(): Observable<FullScreenMode>
    /**
     * Returned as the subject itself rather than an Observable, so callers can emit ad UI events
     * into it as well as subscribe.
     */
    fun getAdEventSubject(): PublishSubject<AdUiEvent>
    fun getAdStartObservable(): Observable<Event>
    fun getBackgroundObservable(): Observable<Event>
    fun getBufferingObservable(): Observable<Event>
    fun getEndObservable(): Observable<Event>
    fun getErrorObservable(): Observable<Event>
    fun getLoadedObservable(): Observable<Event>
    fun getMuteObservable(): Observable<Event>
    fun getUnmuteObservable(): Observable<Event>
    fun getNextObservable(): Observable<Event>
    fun getPreviousObservable(): Observable<Event>
    fun getPauseObservable(): Observable<Event>
    fun getPlayObservable(): Observable<Event>
    fun getReadyObservable(): Observable<Event>
    fun getReplayObservable(): Observable<Event>
    fun getRetryObservable(): Observable<Event>
    fun getRewindObservable(): Observable<Event>
    fun getSeekObservable(): Observable<Event>
    fun getSkipObservable(): Observable<Event>
    fun getSkipIntroObservable(): Observable<Event>
    fun getStopObservable(): Observable<Event>

    /**
     * Takes the playback metadata of the item to show; ExoPlayerPresenter also seeks to its start
     * position when one is given.
     */
    fun loadContent(newMetadata: MediaItem2.Metadata)
    fun start()
    fun play()
    fun pauseContent()
    fun resetPlayer()
    fun replay()
    fun retry()
    fun seekTo(position: Long)
    fun setPlaybackPosition(value: Long)
    fun setPlaybackSpeed(speed: Int)
    fun setVolume(volume: Int)
    fun setTitle(position: String)
    fun setOrientation(orientation: Int)
    /**
     * Takes both the requested mode and the current orientation.
     */
    fun setFullscreenMode(fullscreenMode: FullScreenMode, orientation: Int)
    fun isPlaying(): Boolean
    fun showControls()
    fun hideControls()
    fun toggleControls()
    /**
     * In ExoPlayerPresenter this ends the periodic playhead and buffered-position streams.
     */
    fun onDestroy()
}
