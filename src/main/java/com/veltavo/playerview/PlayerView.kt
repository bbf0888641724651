/*
 * Wraps an ExoPlayer in a StyledPlayerView and reports what it does as PlayerState values.
 * initialisePlayer must run first: it builds the player and the plugins and ties them to a
 * lifecycle. Before that, and after release, the player calls do nothing. prepare passes an item
 * through the optional content resolver, then load hands it to the plugins and gives ExoPlayer a
 * media source, whose data source and DRM follow the config. All states go out through emit, to
 * the state observable and to each plugin. The ExoPlayer listener turns buffering, seeks, play and
 * pause changes and the end of an item into those states.
 */
package com.veltavo.playerview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.veltavo.drm.DrmLicenseCallback
import com.veltavo.drm.applyHlsDrm
import com.veltavo.drm.applyProgressiveDrm
import com.veltavo.drm.createDashMediaSource
import com.veltavo.videoplayer.PlayerStateCode
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.contentmodel.ContentConfig
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.contentmodel.MediaItemPosition
import com.veltavo.videoplayer.common.contentmodel.PlayerPosition
import com.veltavo.videoplayer.common.core.FullScreenMode
import com.veltavo.videoplayer.common.core.NextTrigger
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.PlaylistController
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.core.VideoSize
import com.veltavo.videoplayer.common.errors.PlayerError
import com.veltavo.videoplayer.common.events.PlayerControlsEvent
import com.veltavo.videoplayer.common.events.VideoCompletedEvent
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginListener
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import com.veltavo.videoplayer.common.plugin.PluginRegistry
import com.veltavo.videoplayer.common.plugin.PluginSetup
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The player view: an ExoPlayer with its controls. Items go through the content resolver (when one
 * is given) before they play; the player's states go to the registered plugins and to
 * [playerStateObservable], the viewer's use of the controls to [playerControlsInteractionObservable].
 */
open class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PluginPlayerApi, PlayerObservables, PlaylistController {

    /**
     * The styled view fills the frame; it gets the ExoPlayer in initialisePlayer and loses it in
     * release.
     */
    private val styledPlayerView = StyledPlayerView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private val playerState = StateObservable<PlayerState>()
    private val controlsEvents = PublishSubject.create<PlayerControlsEvent>()
    /**
     * Starts at Portrait, so a new subscriber gets the current mode at once; isFullScreen reads
     * its value.
     */
    private val fullScreenMode = BehaviorSubject.createDefault(FullScreenMode.Portrait)
    /**
     * Has no value until the first onSizeChanged, so subscribers see nothing before the first
     * layout.
     */
    private val viewSize = BehaviorSubject.create<VideoSize>()
    private val disposables = CompositeDisposable()

    /**
     * Null before initialisePlayer and after release; every player call goes through a null check,
     * so calls outside that span do nothing.
     */
    private var player: ExoPlayer? = null
    private var downloadsCache: Cache? = null
    private var contentResolver: ContentResolver? = null
    private var config = PlayerViewConfig()
    private var plugins: List<Plugin<*>> = emptyList()
    /**
     * The item being prepared or played; prepare's resolver callback compares against it to drop
     * results for an item that has since been replaced.
     */
    private var activeItem: MediaItem2? = null
    /**
     * Reset by each load, so StreamStarted and the session start fire only on the first time an
     * item starts playing.
     */
    private var streamStarted = false
    /**
     * Lets BufferingStarted and BufferingEnded fire only on changes, not on every repeated
     * buffering state.
     */
    private var buffering = false
    /**
     * Set by a seek discontinuity and cleared at the next READY state, which emits SeekEnded once.
     */
    private var seeking = false

    /** The playlist (items added by the page's playlist presenter) and the playing one's index. */
    private val playlist = mutableListOf<MediaItem2>()
    /**
     * -1 means no playlist item was played yet, so nextItem and playNext then point at index 0.
     */
    private var playlistIndex = -1

    /** Ad plugins' events (an ad break started, an ad clicked...). */
    val adEventSubject: PublishSubject<AdsPluginEvent> = PublishSubject.create()

    /** Items the viewer picked on the up next card. */
    val upNextClickedSubject: PublishSubject<MediaItem2> = PublishSubject.create()
    private val sessionStarts = PublishSubject.create<Unit>()
    private val videoCompleted = PublishSubject.create<VideoCompletedEvent>()

    override fun getPlayerStateObservable(): Observable<PlayerState> = playerState.observe()

    override fun getAdEventObservable(): Observable<AdsPluginEvent> = adEventSubject.hide()

    override fun getFullscreenModeObservable(): Observable<FullScreenMode> = fullScreenMode.hide()

    /** A stream started playing (once per loaded item). */
    override fun getSessionStartObservable(): Observable<Unit> = sessionStarts.hide()

    override fun getUpNextClickedObservable(): Observable<MediaItem2> = upNextClickedSubject.hide()

    /** An item played to its end; willPlayNextItem when auto play goes on with the playlist's next. */
    override fun getVideoCompletedObservable(): Observable<VideoCompletedEvent> = videoCompleted.hide()

    /**
     * A position inside 0..size inserts there; any other position appends. With 3 items, position
     * 3 adds at the end, and -1 or 7 appends too.
     */
    override fun addAllItems(items: List<MediaItem2>, position: Int) {
        if (position in 0..playlist.size) playlist.addAll(position, items) else playlist.addAll(items)
    }

    override fun addItem(item: MediaItem2, position: Int) = addAllItems(listOf(item), position)

    override fun getCurrentItem(): MediaItem2? = activeItem

    override fun getPlaylistPosition(): Int = playlistIndex

    override fun getPlaylistSize(): Int = playlist.size

    override fun isCasting(): Boolean = false

    /**
     * Equality decides membership, so an item equal to one already listed is not added again and
     * plays at the index of its first match.
     */
    override fun playItem(item: MediaItem2, trigger: PlaybackTrigger) {
        if (item !in playlist) playlist.add(item)
        playItemAt(playlist.indexOf(item), trigger)
    }

    /**
     * An index outside the playlist is ignored. Otherwise the old item is stopped (when it
     * differs) and the new one is prepared.
     */
    override fun playItemAt(position: Int, trigger: PlaybackTrigger) {
        val item = playlist.getOrNull(position) ?: return
        playlistIndex = position
        playNext(item)
        prepare(item)
    }

    /**
     * With index 2, index 3 plays next; past the last item playItemAt returns without doing
     * anything.
     */
    override fun playNext(trigger: PlaybackTrigger, nextTrigger: NextTrigger) = playItemAt(playlistIndex + 1, trigger)

    /** The playlist's item after the playing one; null at its end. */
    protected fun nextItem(): MediaItem2? = playlist.getOrNull(playlistIndex + 1)

    /** The playing item played to its end. The player does not go on by itself: the playlist's owner picks what plays next. */
    protected open fun onItemEnded() = completeItem(willPlayNextItem = false)

    /**
     * Sends the completion to the video completed subscribers; subclasses call this from
     * onItemEnded or from the up next handling.
     */
    protected fun completeItem(willPlayNextItem: Boolean) = videoCompleted.onNext(VideoCompletedEvent(willPlayNextItem))

    val playerControlsInteractionObservable: Observable<PlayerControlsEvent> get() = controlsEvents.hide()

    /**
     * Starts as hidden (false) until the controller's visibility listener reports a change.
     */
    private val controlsVisibility = BehaviorSubject.createDefault(false)

    init {
        // The full screen button only reports a controls event; the mode changes when the hosting
        // screen calls updateFullScreenMode.
        styledPlayerView.setFullscreenButtonClickListener { controlsEvents.onNext(PlayerControlsEvent.FullScreen) }
        styledPlayerView.setControllerVisibilityListener(
            StyledPlayerView.ControllerVisibilityListener { controlsVisibility.onNext(it == VISIBLE) }
        )
    }

    /** The player's controls were shown (true) or hidden. */
    fun getControlsVisibilityObservable(): Observable<Boolean> = controlsVisibility.hide()

    /** Whether the player shows full screen now. */
    fun isFullScreen(): Boolean = fullScreenMode.value == FullScreenMode.Fullscreen

    /** Downloaded segments are read from this cache when the config is offline. */
    fun setDownloadsCache(cache: Cache) {
        downloadsCache = cache
    }

    fun isInitialized(): Boolean = player != null

    /** The app's metadata (consent, the viewer for the ads...) the plugins get with each item; none by default. */
    var appMetadataSource: () -> AppMetadata = { AppMetadata() }

    /**
     * Builds the player and the plugins of [pluginRegistry], ties them to [lifecycleOwner] (paused
     * with it, released when it is destroyed) and prepares the first of [mediaItems].
     */
    fun initialisePlayer(
        mediaItems: List<MediaItem2>,
        lifecycleOwner: LifecycleOwner,
        contentResolver: ContentResolver?,
        pluginRegistry: PluginRegistry,
        config: PlayerViewConfig
    ) {
        // The config and the resolver are stored before anything is prepared, because load and
        // createMediaSource read them.
        this.config = config
        this.contentResolver = contentResolver
        val exoPlayer = ExoPlayer.Builder(context).build().also { it.addListener(listener) }
        player = exoPlayer
        styledPlayerView.player = exoPlayer
        // One plugin is built from each registry factory, and those that listen get this view as
        // their player API.
        plugins = pluginRegistry.getFactories().map { it.build() }
        plugins.filterIsInstance<PluginListener>().forEach { it.onPlayerApiReady(this) }
        // On pause the plugins hear ON_PAUSE and playback pauses; on destroy they hear ON_DESTROY
        // and everything is released.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                plugins.forEach { it.setup(PluginSetup.ON_PAUSE) }
                player?.pause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                plugins.forEach { it.setup(PluginSetup.ON_DESTROY) }
                release()
            }
        })
        // Only the first item is prepared; mediaItems is not added to the playlist.
        mediaItems.firstOrNull()?.let { prepare(it) }
    }

    /** Ends the current item; the next [prepare] plays [mediaItem]. */
    fun playNext(mediaItem: MediaItem2) {
        // Stopping happens only when a different item was active, so passing the same item again
        // emits no Stopped.
        if (activeItem != null && activeItem != mediaItem) {
            player?.stop()
            emit(PlayerState.Stopped)
        }
        activeItem = mediaItem
    }

    /** Resolves [mediaItem] (when a content resolver is set) and loads it into the player. */
    fun prepare(mediaItem: MediaItem2) {
        activeItem = mediaItem
        // Loading and ContentResolutionStart go out before any resolution, so listeners see the
        // item even if resolution then fails.
        emit(PlayerState.Loading(mediaItem, null))
        emit(PlayerState.ContentResolutionStart(mediaItem, mediaItem.playbackInfo.videoData))
        val resolver = contentResolver
        if (resolver == null) {
            load(mediaItem)
            return
        }
        // Results arrive on the main thread; release clears this subscription. A result that
        // arrives after activeItem has moved to another item is dropped.
        disposables.add(
            resolver.load(mediaItem, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (activeItem != mediaItem) return@subscribe
                    // A Success with an item plays a copy carrying the resolved url, format and
                    // config, with the plugin data merged. A Success without an item, or NoOp,
                    // plays the item unchanged, and an Error only emits an error state.
                    when (result) {
                        is ContentResolverResult.Success -> load(result.item?.let { item ->
                            mediaItem.copy(
                                url = item.url,
                                streamFormat = item.streamFormat,
                                config = item.config,
                                pluginData = mediaItem.pluginData + result.pluginData
                            )
                        } ?: mediaItem)
                        is ContentResolverResult.Error ->
                            emit(PlayerState.Error(result.apiErrorCode, result.throwable, result.apiErrorCode.message))
                        ContentResolverResult.NoOp -> load(mediaItem)
                    }
                }, { error ->
                    emit(PlayerState.Error(PlayerError.SourceError(error.message.orEmpty()), error, error.message))
                })
        )
    }

    fun pausePlayback() {
        player?.pause()
    }

    fun resumePlayback() {
        player?.play()
    }

    fun seekToPosition(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    /** The player's screen mode, set by the screen hosting it after a rotation or a control. */
    fun updateFullScreenMode(mode: FullScreenMode, orientation: Int) {
        fullScreenMode.onNext(mode)
    }

    fun release() {
        // The resolver subscriptions are cleared first, so no late result can load into a player
        // that is being released.
        disposables.clear()
        // The plugins hear the item end (the event stream posts its STOP) before they are released.
        if (player != null) emit(PlayerState.Stopped)
        // The plugins are released and dropped before the player, so a second release emits no
        // Stopped and calls no plugin.
        plugins.forEach { it.release() }
        plugins = emptyList()
        player?.let {
            it.removeListener(listener)
            it.release()
        }
        player = null
        styledPlayerView.player = null
    }

    /**
     * With no player the position is 0 of 0, and a duration still unknown (TIME_UNSET) counts as
     * 0.
     */
    override fun getPlaybackPosition(isPreroll: Boolean): PlayerPosition =
        PlayerPosition(player?.currentPosition ?: 0L, player?.duration?.takeIf { it != C.TIME_UNSET } ?: 0L)

    /**
     * Ticks on the main thread; ticks are skipped while there is no player, so the stream stays
     * open after release but stays silent.
     */
    override fun observeMediaPosition(initialDelayMillis: Long, intervalMillis: Long): Observable<PlayerPosition> =
        Observable.interval(initialDelayMillis, intervalMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .filter { player != null }
            .map { getPlaybackPosition(isPreroll = false) }

    override fun observePlayerViewSize(): Observable<VideoSize> = viewSize.hide()

    override fun observeFullScreenMode(): Observable<FullScreenMode> = fullScreenMode.hide()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewSize.onNext(VideoSize(w, h))
    }

    /**
     * Returns quietly when there is no player. For example, prepare before initialisePlayer with
     * no resolver emits Loading and then nothing more.
     */
    private fun load(item: MediaItem2) {
        val exoPlayer = player ?: return
        activeItem = item
        streamStarted = false
        // The metadata is read once per item, and every plugin gets it before it loads the item.
        val appMetadata = appMetadataSource()
        plugins.forEach {
            it.onAppMetadata(appMetadata)
            it.load(item, appMetadata)
        }
        emit(PlayerState.MediaItemChanged(item))
        // Starts at the item's Start position in milliseconds, otherwise at 0.
        val start = (item.details?.position as? MediaItemPosition.Start)?.position ?: 0L
        exoPlayer.setMediaSource(createMediaSource(item), start)
        // With autoPlay false the item only buffers; it waits on the controls or resumePlayback.
        exoPlayer.playWhenReady = config.autoPlay
        exoPlayer.prepare()
    }

    private fun emit(state: PlayerState) {
        playerState.emit(state)
        plugins.forEach { it.onPlayerEvent(state) }
    }

    private fun dataSourceFactory(): DataSource.Factory {
        val cache = downloadsCache
        // Offline needs both the flag and a cache; an offline config without a cache reads through
        // DefaultDataSource instead.
        return if (config.isOffline && cache != null) {
            // Offline: segments come only from the downloads cache, never from the network.
            CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(null).setCacheWriteDataSinkFactory(null)
        } else {
            DefaultDataSource.Factory(context)
        }
    }

    private fun createMediaSource(item: MediaItem2): MediaSource {
        // A null url parses as an empty Uri.
        val uri = Uri.parse(item.url.orEmpty())
        // DRM is set up when it is enabled or when a stored licence (keySetId) exists, so a
        // downloaded item gets it even with drmEnabled false.
        val drm = item.config?.takeIf { it.drmEnabled || it.keySetId != null }?.let { drmProvider(it) }
        // DASH and DASH_DOWNLOAD share the DASH source, HLS gets its own, and any other format
        // plays as progressive media.
        return when (MediaItem2.Format.of(item.streamFormat)) {
            MediaItem2.Format.DASH, MediaItem2.Format.DASH_DOWNLOAD ->
                DashMediaSource.Factory(dataSourceFactory()).createDashMediaSource(uri, drm)
            MediaItem2.Format.HLS ->
                HlsMediaSource.Factory(dataSourceFactory()).applyHlsDrm(drm)
                    .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri))
            else ->
                ProgressiveMediaSource.Factory(dataSourceFactory()).applyProgressiveDrm(drm)
                    .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri))
        }
    }

    /**
     * A downloaded item plays with its stored licence (keySetId); others fetch one through the app's licence
     * callback, which posts to the licence URL with the item's token (PreAuthorization).
     */
    private fun drmProvider(config: ContentConfig): DrmSessionManagerProvider {
        // Licence requests go to the config's licence URL through the app's DrmLicenseCallback,
        // which wraps ExoPlayer's HTTP callback.
        val callback = DrmLicenseCallback(config, HttpMediaDrmCallback(config.licenseUrl, DefaultHttpDataSource.Factory()), OkHttpClient())
        val manager = DefaultDrmSessionManager.Builder().build(callback)
        // A stored key set switches the manager to MODE_PLAYBACK, so the stored licence is used
        // instead of a fetched one.
        config.keySetId?.let { manager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, it) }
        return DrmSessionManagerProvider { manager }
    }

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Events after release, when there is no player, are ignored.
            val exoPlayer = player ?: return
            if (playbackState == Player.STATE_BUFFERING) {
                if (!buffering) emit(PlayerState.BufferingStarted)
                buffering = true
            } else if (buffering) {
                buffering = false
                emit(PlayerState.BufferingEnded)
            }
            // The READY state that follows a seek ends it, so SeekEnded comes after any
            // BufferingEnded from the same change.
            if (playbackState == Player.STATE_READY && seeking) {
                seeking = false
                emit(PlayerState.SeekEnded)
            }
            // The buffering and seek states go out first, then the state derived from ExoPlayer's
            // code and liveness, and last the end-of-item handling.
            emit(PlayerStateCode(playbackState, exoPlayer.isCurrentMediaItemLive).toPlayerState())
            // onItemEnded runs after the ended state was emitted, so plugins see the end before
            // any up next handling starts.
            if (playbackState == Player.STATE_ENDED) onItemEnded()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val exoPlayer = player ?: return
            if (isPlaying) {
                if (!streamStarted) {
                    streamStarted = true
                    emit(PlayerState.StreamStarted)
                    sessionStarts.onNext(Unit)
                }
                emit(PlayerState.Playing)
            } else if (exoPlayer.playbackState == Player.STATE_READY && !exoPlayer.playWhenReady) {
                emit(PlayerState.Paused)
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Only requests from the viewer count, and only while the controller is fully shown;
            // play or pause started by code sends no controls event.
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST && styledPlayerView.isControllerFullyVisible) {
                controlsEvents.onNext(if (playWhenReady) PlayerControlsEvent.Play else PlayerControlsEvent.Pause)
            }
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            // Only seeks start the seeking state; other position jumps are ignored here.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                seeking = true
                emit(PlayerState.Seeking(oldPosition.positionMs, newPosition.positionMs))
                if (styledPlayerView.isControllerFullyVisible) controlsEvents.onNext(PlayerControlsEvent.Scrub)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // The error code name of ExoPlayer's exception becomes a PlaybackError, with the
            // exception and its message kept.
            emit(PlayerState.Error(PlayerError.PlaybackError(error.errorCodeName), error, error.message))
        }
    }
}
