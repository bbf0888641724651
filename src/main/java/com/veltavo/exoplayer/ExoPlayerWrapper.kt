/*
 * Wraps a lazily built ExoPlayer whose single listener fans its callbacks out into replaying
 * subjects and the shared player-state stream. load publishes the item and a session start, then
 * builds a DASH, HLS or progressive source with an optional DRM session manager and prepares it.
 * The recovery actions use prepare and stopPlayback to retry without ending the session. Views,
 * lifecycle and saved state all act on the same player instance, and release ends it for good.
 */
package com.veltavo.exoplayer

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.veltavo.drm.DrmLicenseCallback
import com.veltavo.drm.applyHlsDrm
import com.veltavo.drm.applyProgressiveDrm
import com.veltavo.drm.createDashMediaSource
import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.videoplayer.PlaybackController
import com.veltavo.videoplayer.PlayerStateCode
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.contentmodel.ContentConfig
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.errors.PlayerError
import com.veltavo.videoplayer.ValueRelay
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerStatusEvent
import com.veltavo.videoplayer.common.core.SessionEvent
import com.veltavo.videoplayer.common.mediasession.MediaSessionEvent
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.PlayerViewConfig
import com.veltavo.presenter.PresenterEvents
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient

/**
 * Plays the resolved media items with ExoPlayer and turns its callbacks into the app's player
 * states. A playback error goes to the recovery handler first; only an error that no recovery
 * use case takes is published as PlayerState.Error.
 */
class ExoPlayerWrapper(
    private val context: Context,
    private val playerStateEvent: StateObservable<PlayerState>,
    private val recoveryErrorHandler: RecoveryErrorHandler? = null,
    private val okHttpClient: OkHttpClient = OkHttpClient()
) : PlaybackController, ExoPlayerEventHandler {

    /**
     * Replays the last loaded item to late subscribers; it is fed only by load.
     */
    private val contentModelSubject: BehaviorSubject<MediaItem2> = BehaviorSubject.create()
    /**
     * The track subjects are filled only in onTracksChanged, so they stay empty until the first
     * tracks arrive.
     */
    private val trackGroupsSubject: BehaviorSubject<TrackGroupArray> = BehaviorSubject.create()
    private val trackSelectionsSubject: BehaviorSubject<TrackSelectionArray> = BehaviorSubject.create()
    private val playerStatusSubject: BehaviorSubject<PlayerStatusEvent> = BehaviorSubject.create()
    /**
     * Starts at 1f so subscribers see normal speed before any speed change.
     */
    private val playbackSpeedSubject: BehaviorSubject<Float> = BehaviorSubject.createDefault(1f)
    /**
     * Goes back to false at each load and to true at the first STATE_READY. Nothing else sets it
     * false, so a later rebuffer leaves it true.
     */
    private val preparedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val sessionEventRelay = ValueRelay<SessionEvent>()
    private val playbackEventRelay = ValueRelay<PlaybackEvent>()
    private val mediaSessionRelay = ValueRelay<MediaSessionEvent>()
    /**
     * Stays null until attachPlayerView is called.
     */
    private var attachedView: DiscoveryMediaPlayerView? = null
    /**
     * Kept so that a view attached later is given the latest config.
     */
    private var playerConfig = PlayerViewConfig()

    /** ExoPlayer's raw status (play when ready, playback state) at each change. */
    val playerStatusObservable: Observable<PlayerStatusEvent> get() = playerStatusSubject.hide()
    /**
     * hide() hands out read-only views, so callers cannot push into the subjects.
     */
    val playbackSpeedObservable: Observable<Float> get() = playbackSpeedSubject.hide()
    val sessionEventObservable: Observable<SessionEvent> get() = sessionEventRelay.observe()
    val mediaSessionObservable: Observable<MediaSessionEvent> get() = mediaSessionRelay.observe()
    override val preparedObservable: Observable<Boolean> get() = preparedSubject.hide()

    /** Stores the player's components push their ad playback, buffering, playback and seek events into. */
    val adPlaybackEventStream = ValueRelay<PresenterEvents>()
    val bufferStateStream = ValueRelay<PresenterEvents>()
    val playbackStateStream = ValueRelay<PresenterEvents>()
    val seekStateStream = ValueRelay<PresenterEvents>()

    /** The view ExoPlayer renders into: the attached one, else one made on first use. */
    val playerView: DiscoveryMediaPlayerView
        get() = attachedView ?: DiscoveryMediaPlayerView(context).also { attachPlayerView(it) }

    /**
     * Registered once, when the lazy player is built.
     */
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            playerStatusSubject.onNext(PlayerStatusEvent(player.playWhenReady, playbackState))
            if (playbackState == Player.STATE_READY) preparedSubject.onNext(true)
            // PlayerStateCode turns ExoPlayer's state and the live flag into the app's state.
            playerStateEvent.emit(PlayerStateCode(playbackState, player.isCurrentMediaItemLive).toPlayerState())
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Paused is emitted only for a ready player that is not set to play. When isPlaying
            // drops during buffering with playWhenReady true, nothing is emitted here, and
            // onPlaybackStateChanged reports the buffering instead.
            if (isPlaying) {
                playerStateEvent.emit(PlayerState.Playing)
            } else if (player.playbackState == Player.STATE_READY && !player.playWhenReady) {
                playerStateEvent.emit(PlayerState.Paused)
            }
        }

        override fun onPlaybackParametersChanged(playbackParameters: com.google.android.exoplayer2.PlaybackParameters) {
            playbackSpeedSubject.onNext(playbackParameters.speed)
        }

        // Suppresses the warnings for the deprecated currentTrackGroups and currentTrackSelections
        // getters, which are read instead of the Tracks argument.
        @Suppress("DEPRECATION")
        override fun onTracksChanged(tracks: Tracks) {
            trackGroupsSubject.onNext(player.currentTrackGroups)
            trackSelectionsSubject.onNext(player.currentTrackSelections)
        }

        override fun onPlayerError(error: PlaybackException) {
            // The `!= true` check publishes the error both when there is no handler (null) and
            // when no use case took it (false).
            if (recoveryErrorHandler?.handleError(error) != true) {
                playerStateEvent.emit(
                    PlayerState.Error(PlayerError.PlaybackError(error.errorCodeName), error, error.message)
                )
            }
        }
    }

    /**
     * Built on first access from any member, including the playerView getter.
     */
    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build().also { it.addListener(listener) }
    }

    /**
     * The prepared flag is cleared before the new source is set, so the next true belongs to this
     * item.
     */
    override fun load(item: MediaItem2, autoPlay: Boolean) {
        contentModelSubject.onNext(item)
        preparedSubject.onNext(false)
        sessionEventRelay.onNext(SessionEvent.Started(item.id))
        playbackEventRelay.onNext(PlaybackEvent.MediaItemLoaded(item))
        player.setMediaSource(createMediaSource(item))
        // playWhenReady is set before prepare, so an autoPlay item starts as soon as it is ready.
        player.playWhenReady = autoPlay
        player.prepare()
    }

    override fun pause() {
        player.pause()
    }

    override fun prepare() {
        player.prepare()
    }

    /**
     * SessionEvent.Ended is sent either way. Only a reset clears the items; otherwise the source
     * stays and prepare can resume it.
     */
    override fun stop(reset: Boolean) {
        player.stop()
        sessionEventRelay.onNext(SessionEvent.Ended)
        if (reset) {
            player.clearMediaItems()
        }
    }

    /**
     * Stops without sending SessionEvent.Ended, so the reload recovery actions can stop and then
     * prepare inside the same session.
     */
    fun stopPlayback() {
        player.stop()
    }

    /**
     * This is the shared StateObservable, so it also carries the Buffering states emitted by the
     * recovery actions.
     */
    override fun playerStateObservable(): Observable<PlayerState> = playerStateEvent.observe()

    override fun playbackEventObservable(): Observable<PlaybackEvent> = playbackEventRelay.observe()

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    /** The item's duration; for a live item, the length of the live window. */
    fun getPlayerDuration(live: Boolean): Long =
        if (live && player.isCurrentMediaItemLive) player.currentTimeline.let {
            // With live true but a non-live item, player.duration is used instead. An empty
            // timeline gives 0.
            if (it.isEmpty) 0L else it.getWindow(player.currentMediaItemIndex, com.google.android.exoplayer2.Timeline.Window()).durationMs
        } else player.duration

    fun attachPlayerView(view: DiscoveryMediaPlayerView?) {
        // The old view is detached first, so only one view renders the player. Passing null simply
        // detaches.
        attachedView?.setPlayer(null)
        attachedView = view
        // The config is applied before the player is set on the view.
        view?.applyConfig(playerConfig)
        view?.setPlayer(player)
    }

    fun applyPlayerConfig(config: PlayerViewConfig) {
        playerConfig = config
        // autoPlay also goes straight to the player, not only to the view.
        player.playWhenReady = config.autoPlay
        attachedView?.applyConfig(config)
    }

    /** Follows the screen's lifecycle: the player pauses when the screen stops and is released with it. */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) = pause()
            override fun onDestroy(owner: LifecycleOwner) {
                // The view is detached before the player is released.
                attachPlayerView(null)
                release()
            }
        })
    }

    /** Puts back the position and play-when-ready that [savePlayerState] kept. */
    fun restorePlayerState(bundle: Parcelable?): Parcelable? {
        (bundle as? Bundle)?.let {
            // Missing keys read as 0 and false, so a bundle without them seeks to the start and
            // leaves the player not set to play.
            player.seekTo(it.getLong(KEY_POSITION))
            player.playWhenReady = it.getBoolean(KEY_PLAY_WHEN_READY)
        }
        return bundle
    }

    /**
     * Reuses the given Bundle; a null or non-Bundle Parcelable is replaced by a new one.
     */
    fun savePlayerState(bundle: Parcelable?): Parcelable? = ((bundle as? Bundle) ?: Bundle()).apply {
        putLong(KEY_POSITION, player.currentPosition)
        putBoolean(KEY_PLAY_WHEN_READY, player.playWhenReady)
    }

    fun contentModelObservable(): Observable<MediaItem2> = contentModelSubject.hide()

    /** The playing item's track groups, each time ExoPlayer's tracks change. */
    fun observeTrackGroups(): Observable<TrackGroupArray> = trackGroupsSubject.hide()

    /** ExoPlayer's selected tracks, each time its tracks change. */
    fun observeTrackSelections(): Observable<TrackSelectionArray> = trackSelectionsSubject.hide()

    fun currentPosition(): Long = player.currentPosition

    /**
     * Can be C.TIME_UNSET while the duration is unknown, which VideoAboutToEndManager checks for.
     */
    fun duration(): Long = player.duration

    /**
     * The lazy player is not rebuilt afterwards, so the wrapper cannot play again after this call.
     */
    fun release() {
        player.release()
    }

    private fun createMediaSource(item: MediaItem2): MediaSource {
        val uri = Uri.parse(item.url.orEmpty())
        val dataSourceFactory = DefaultDataSource.Factory(context)
        // DRM applies only when the item has a config with drmEnabled; otherwise null is passed to
        // the DRM helpers.
        val drm = item.config?.takeIf { it.drmEnabled }?.let { drmProvider(it) }
        // DASH and DASH_DOWNLOAD share the DASH path. Any format other than DASH, DASH_DOWNLOAD or
        // HLS is played as progressive.
        return when (MediaItem2.Format.of(item.streamFormat)) {
            MediaItem2.Format.DASH, MediaItem2.Format.DASH_DOWNLOAD ->
                DashMediaSource.Factory(dataSourceFactory).createDashMediaSource(uri, drm)
            MediaItem2.Format.HLS ->
                HlsMediaSource.Factory(dataSourceFactory).applyHlsDrm(drm)
                    .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri))
            else ->
                ProgressiveMediaSource.Factory(dataSourceFactory).applyProgressiveDrm(drm)
                    .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri))
        }
    }

    /** Licences are fetched through the app's own callback, which posts to the item's licence URL. */
    private fun drmProvider(config: ContentConfig): DrmSessionManagerProvider {
        val callback = DrmLicenseCallback(
            config,
            HttpMediaDrmCallback(config.licenseUrl, DefaultHttpDataSource.Factory()),
            okHttpClient
        )
        // The provider returns this same manager for every item of the source.
        val manager = DefaultDrmSessionManager.Builder().build(callback)
        return DrmSessionManagerProvider { manager }
    }

    private companion object {
        /**
         * These keys are shared by savePlayerState and restorePlayerState.
         */
        const val KEY_POSITION = "player_position"
        const val KEY_PLAY_WHEN_READY = "player_play_when_ready"
    }
}
