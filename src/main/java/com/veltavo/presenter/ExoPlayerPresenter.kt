/*
 * Adapts an ExoPlayer wrapper to the presenter contract. Playback events such as play, ready,
 * buffering, seek, end and errors come from the PlayerCastEventPresenter. Texts come from the
 * wrapper's content-item stream, merged with the metadata and titles pushed in through loadContent
 * and setTitle; pause, next and error messages are read off the player-state stream. Mute, rewind,
 * skip, replay, retry, stop, background and fullscreen clicks have no player source, so each
 * command makes its player call and then emits on its own subject. Positions are polled once a
 * second until onDestroy.
 */
package com.veltavo.presenter

import android.content.res.Configuration
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.playerview.PlayerViewConfig
import com.veltavo.presenter.PresenterEvents.Event
import com.veltavo.videoplayer.common.ads.event.AdUiEvent
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.FullScreenMode
import com.veltavo.videoplayer.common.core.PlayerState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The player facade's presenter on the app's ExoPlayer: its events come from the player's states
 * (through [events], which switches to the cast device's while casting), its texts from the
 * playing item, and the user's actions go to the player and out as events.
 */
class ExoPlayerPresenter(
    private val exoPlayerWrapper: ExoPlayerWrapper,
    private val events: PlayerCastEventPresenter,
    override val attributes: PlayerViewConfig = PlayerViewConfig()
) : DiscoveryPlayerPresenter {

    /**
     * Getters rather than stored values: each access reads through the wrapper instead of
     * capturing the player or streams at construction.
     */
    private val player get() = exoPlayerWrapper.player
    private val states: Observable<PlayerState> get() = exoPlayerWrapper.playerStateObservable()
    private val items: Observable<MediaItem2> get() = exoPlayerWrapper.contentModelObservable()
    /**
     * BehaviorSubjects replay their latest value, so a control subscribing after loadContent or
     * setTitle still gets the current metadata or title; the fullscreen mode starts as Portrait.
     */
    private val metadata = BehaviorSubject.create<MediaItem2.Metadata>()
    private val title = BehaviorSubject.create<String>()
    private val fullscreenMode = BehaviorSubject.createDefault(FullScreenMode.Portrait)
    /**
     * PublishSubjects reach only current subscribers, so an event emitted before a control
     * subscribes is lost.
     */
    private val fullscreenClicks = PublishSubject.create<FullScreenMode>()
    private val adUiEvents = PublishSubject.create<AdUiEvent>()
    private val mute = PublishSubject.create<Event>()
    private val unmute = PublishSubject.create<Event>()
    private val rewind = PublishSubject.create<Event>()
    private val skip = PublishSubject.create<Event>()
    private val replays = PublishSubject.create<Event>()
    private val retries = PublishSubject.create<Event>()
    private val stops = PublishSubject.create<Event>()
    private val backgrounds = PublishSubject.create<Event>()
    /**
     * Emitted by onDestroy; every ticks() stream ends at it.
     */
    private val destroyed = PublishSubject.create<Unit>()

    override val playbackCompletedEvent: Observable<Event> get() = events.completedEvents()
    override val sessionStartEvent: Observable<Event> get() = events.loadingEvents()

    /**
     * Titles from setTitle and from each content item arrive interleaved. An item's own title wins
     * over its details' title, and with neither the stream emits an empty string.
     */
    override fun getTitleObservable(): Observable<String> = title.mergeWith(items.map { it.title ?: it.details?.title.orEmpty() })
    override fun getSubtitleObservable(): Observable<String> = items.map { it.details?.subtitle.orEmpty() }
    override fun getDescriptionObservable(): Observable<String> = metadata.map { it.description.orEmpty() }
    /**
     * Joins only the detail parts that are present with " | ": genre "Drama", no year and rating
     * "PG" gives "Drama | PG", and no parts at all gives "".
     */
    override fun getInfoObservable(): Observable<String> =
        items.map { listOfNotNull(it.details?.genre, it.details?.year?.toString(), it.details?.rating).joinToString(" | ") }
    override fun getMetadataObservable(): Observable<String> = items.map { it.contentId }
    override fun getLanguageObservable(): Observable<String> =
        metadata.map { it.defaultLanguage.orEmpty() }.mergeWith(items.map { it.details?.language.orEmpty() })
    /**
     * Uses the error state's message, else the error's toString, else an empty string when there
     * is no error either.
     */
    override fun getErrorMessageObservable(): Observable<String> =
        states.ofType(PlayerState.Error::class.java).map { it.message ?: it.error?.toString().orEmpty() }
    /**
     * Sampled once per ready event, not kept current in between.
     */
    override fun getDurationObservable(): Observable<Long> = events.readyEvents().map { events.getDuration() }
    /**
     * The playhead asks the event presenter, while the buffered position reads the local player.
     */
    override fun getPlayhead(): Observable<Long> = ticks().map { events.getCurrentPosition() }
    override fun getBufferedPositionObservable(): Observable<Long> = ticks().map { player.bufferedPosition }
    /**
     * Emits only when playWhenReady flips, not on every status update.
     */
    override fun getPlayWhenReadyObservable(): Observable<Boolean> =
        exoPlayerWrapper.playerStatusObservable.map { it.playWhenReady }.distinctUntilChanged()
    /**
     * hide() keeps callers from casting the stream back to a subject and emitting on it.
     */
    override fun getFullscreenButtonClickObservable(): Observable<FullScreenMode> = fullscreenClicks.hide()
    override fun getFullscreenModeObservable(): Observable<FullScreenMode> = fullscreenMode.hide()
    override fun getAdEventSubject(): PublishSubject<AdUiEvent> = adUiEvents
    override fun getAdStartObservable(): Observable<Event> = exoPlayerWrapper.adPlaybackEventStream.observe().map { Event.EVENT }
    override fun getBackgroundObservable(): Observable<Event> = backgrounds.hide()
    override fun getBufferingObservable(): Observable<Event> = events.bufferedEvents()
    override fun getEndObservable(): Observable<Event> = events.completedEvents()
    override fun getErrorObservable(): Observable<Event> = events.errorEvents()
    override fun getLoadedObservable(): Observable<Event> = events.loadingEvents()
    override fun getMuteObservable(): Observable<Event> = mute.hide()
    override fun getUnmuteObservable(): Observable<Event> = unmute.hide()
    override fun getNextObservable(): Observable<Event> = states.ofType(PlayerState.MediaItemChanged::class.java).map { Event.EVENT }
    override fun getPreviousObservable(): Observable<Event> = rewind.hide()
    override fun getPauseObservable(): Observable<Event> = states.filter { it is PlayerState.Paused }.map { Event.EVENT }
    override fun getPlayObservable(): Observable<Event> = events.playbackStartEvents()
    override fun getReadyObservable(): Observable<Event> = events.readyEvents()
    override fun getReplayObservable(): Observable<Event> = replays.hide()
    override fun getRetryObservable(): Observable<Event> = retries.hide()
    override fun getRewindObservable(): Observable<Event> = rewind.hide()
    override fun getSeekObservable(): Observable<Event> = events.seekEvents()
    override fun getSkipObservable(): Observable<Event> = skip.hide()
    override fun getSkipIntroObservable(): Observable<Event> = skip.hide()
    override fun getStopObservable(): Observable<Event> = stops.hide()

    override fun loadContent(newMetadata: MediaItem2.Metadata) {
        metadata.onNext(newMetadata)
        // Metadata is published first; the player seeks to the start position, in milliseconds,
        // only when one is set.
        newMetadata.startPosition?.let { player.seekTo(it.millis) }
    }

    override fun start() {
        // prepare must come before play for the player to load the media; retry repeats this pair
        // after a failure.
        player.prepare()
        player.play()
    }

    override fun play() {
        player.play()
    }

    override fun pauseContent() {
        player.pause()
        backgrounds.onNext(Event.EVENT)
    }

    override fun resetPlayer() {
        // Stops, moves back to zero, then emits the stop event once the player is reset.
        player.stop()
        player.seekTo(0)
        stops.onNext(Event.EVENT)
    }

    override fun replay() {
        player.seekTo(0)
        player.play()
        replays.onNext(Event.EVENT)
    }

    override fun retry() {
        player.prepare()
        player.play()
        retries.onNext(Event.EVENT)
    }

    /** A seek back is a rewind, a seek ahead a skip. */
    override fun seekTo(position: Long) {
        (if (position < player.currentPosition) rewind else skip).onNext(Event.EVENT)
        // Runs after the event is chosen, because the comparison needs the position from before
        // the seek. A seek to exactly the current position counts as a skip.
        player.seekTo(position)
    }

    override fun setPlaybackPosition(value: Long) {
        // Moves the playhead without the rewind or skip event that seekTo emits.
        player.seekTo(value)
    }

    /** [speed] in percent of the normal speed. */
    override fun setPlaybackSpeed(speed: Int) {
        // Divided as a float, so 150 gives 1.5f and 50 gives 0.5f rather than truncating.
        player.setPlaybackSpeed(speed / 100f)
    }

    /** [volume] from 0 (muted) to 100. */
    override fun setVolume(volume: Int) {
        // The muted state is read before the new volume is set, so only a crossing of zero emits
        // an event: 40 to 0 mutes, 0 to 40 unmutes, 40 to 70 emits nothing.
        val wasMuted = player.volume == 0f
        // Clamped and then scaled to 0f..1f, so 150 becomes 1f and -5 becomes 0f (which also
        // counts as a mute below).
        player.volume = volume.coerceIn(0, 100) / 100f
        if (volume <= 0 && !wasMuted) mute.onNext(Event.EVENT)
        if (volume > 0 && wasMuted) unmute.onNext(Event.EVENT)
    }

    override fun setTitle(position: String) {
        title.onNext(position)
    }

    override fun setOrientation(orientation: Int) {
        // Only landscape maps to Landscape; portrait, square and undefined orientations all become
        // Portrait.
        fullscreenMode.onNext(
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) FullScreenMode.Landscape else FullScreenMode.Portrait
        )
    }

    override fun setFullscreenMode(fullscreenMode: FullScreenMode, orientation: Int) {
        // Emits the click first, then stores the same mode as the current fullscreen mode.
        fullscreenClicks.onNext(fullscreenMode)
        this.fullscreenMode.onNext(fullscreenMode)
    }

    override fun isPlaying(): Boolean = player.isPlaying

    override fun showControls() {
        exoPlayerWrapper.playerView.exoPlayerView.showController()
    }

    override fun hideControls() {
        exoPlayerWrapper.playerView.exoPlayerView.hideController()
    }

    override fun toggleControls() {
        // A controller that is only partly visible, such as mid-animation, counts as hidden, so
        // the toggle shows it.
        if (exoPlayerWrapper.playerView.exoPlayerView.isControllerFullyVisible) hideControls() else showControls()
    }

    override fun onDestroy() {
        // Completes every ticks() stream subscribed so far, ending the playhead and
        // buffered-position polling.
        destroyed.onNext(Unit)
    }

    /** Each second on the main thread, until the presenter is destroyed. */
    private fun ticks(): Observable<Long> =
        Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).takeUntil(destroyed)
}
