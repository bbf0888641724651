/*
 * Gathers the player's collaborators behind one object that implements twelve supertypes, and
 * forwards most calls unchanged to ExoPlayerWrapper, the presenter, the playlist,
 * DiscoveryPlayerApi, the cast manager, the track-selection handler, the partner logo loader or
 * the item resolver. It also owns a set of public stores that other code pushes into, and hands
 * out each store's observe() stream through the matching getter. Every stream is built once while
 * the constructor runs, in declaration order, and the getters return those same instances. Two
 * streams are derived here: up-next clicks, and video completion joined with the latest up-next
 * dismissal. Three members are injected lazily from the Koin "playerSession" scope.
 */
package com.veltavo.videoplayer

import android.os.Parcelable
import android.view.ViewGroup

import androidx.mediarouter.app.MediaRouteButton

import com.veltavo.ads.ssai.PlayerTimeConversionUtil
import com.veltavo.audio.AudioTrackManager
import com.veltavo.captions.CaptionTrackManager
import com.veltavo.cast.CastErrorHandler
import com.veltavo.cast.CastManager
import com.veltavo.cast.ads.CastAdsHandler
import com.veltavo.cast.CastEventObserver.CastEvent
import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import com.veltavo.di.DiscoveryKoin
import com.veltavo.di.DiscoveryKoinComponent
import com.veltavo.di.playerSessionScopeQualifier
import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.exoplayer.SkipSectionManager
import com.veltavo.exoplayer.VideoAboutToEndManager
import com.veltavo.overlay.model.OverlayData
import com.veltavo.overlay.model.OverlayEvent
import com.veltavo.partners.PartnerLogoLoader
import com.veltavo.player.cast.data.CastDataContract
import com.veltavo.player.cast.data.CastDevice
import com.veltavo.player.cast.data.CastMediaRequest
import com.veltavo.player.cast.state.CastState
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.PlayerAttributes
import com.veltavo.playerview.PlayerViewConfig
import com.veltavo.playlist.Playlist
import com.veltavo.playlist.PlaylistItemResolverContract
import com.veltavo.playnext.PlayNextOverlayEvent
import com.veltavo.presenter.DiscoveryPlayerPresenter
import com.veltavo.presenter.PresenterEvents as PresenterEvent
import com.veltavo.skipsection.SkipSectionEvent
import com.veltavo.tracks.MediaTrack
import com.veltavo.tracks.selection.TrackSelectionViewHandler
import com.veltavo.tracks.text.TextTrackKind
import com.veltavo.utils.log.DiscoLogger
import com.veltavo.videoplayer.common.ads.AdBreak
import com.veltavo.videoplayer.common.ads.AdEventsContract
import com.veltavo.videoplayer.common.ads.event.AdUiEvent
import com.veltavo.videoplayer.common.ads.event.PauseAdCallbackEvent
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.ChapterEvent
import com.veltavo.videoplayer.common.core.FullscreenMode
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlaybackInitiator
import com.veltavo.videoplayer.common.core.PlaybackType
import com.veltavo.videoplayer.common.core.PlayerControlContract
import com.veltavo.videoplayer.common.core.PlayerEventsContract
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.core.PlayerStatusEvent
import com.veltavo.videoplayer.common.core.PlaylistContract
import com.veltavo.videoplayer.common.core.SeekInitiator
import com.veltavo.videoplayer.common.core.SessionEvent
import com.veltavo.videoplayer.common.core.StateChange
import com.veltavo.videoplayer.common.events.VideoCompletedEvent
import com.veltavo.videoplayer.common.events.VideoEvent
import com.veltavo.videoplayer.common.mediasession.MediaSessionEvent
import com.veltavo.videoplayer.common.plugin.ads.AdPluginEvent
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiAdPlugin
import com.veltavo.videoplayer.common.providers.ContentProvider
import com.veltavo.videoplayer.common.providers.ProviderState

import org.koin.core.Koin
import org.koin.core.qualifier.TypeQualifier

import io.reactivex.Observable

/**
 * By default, playlist and discoveryPlayerApi are built around the same exoPlayerWrapper this
 * facade calls directly, so both paths drive one player. A caller that passes its own instances
 * must wrap that same wrapper to keep this true. koinInstance has a default but is followed by
 * required parameters, so a positional call cannot skip it; callers that rely on the default must
 * name the later arguments.
 */
public class VideoPlayerFacade(
    exoPlayerEventHandler: ExoPlayerEventHandler,
    private val playlistItemResolverContract: PlaylistItemResolverContract,
    private val exoPlayerWrapper: ExoPlayerWrapper,
    private val trackSelectionViewHandler: TrackSelectionViewHandler,
    private val partnerLogoLoader: PartnerLogoLoader,
    private val castManager: CastManager,
    private val videoAboutToEndManager: VideoAboutToEndManager,
    private val skipSectionManager: SkipSectionManager,
    playerTimeConversionUtil: PlayerTimeConversionUtil,
    private val koinInstance: Koin = DiscoveryKoin.getKoinApplication(),
    private val discoveryPlayerPresenter: DiscoveryPlayerPresenter,
    private val debugInformationTrackerProvider: DebugInformationTrackerProvider,
    audioTrackManager: AudioTrackManager,
    captionTrackManager: CaptionTrackManager,
    public val playlist: Playlist = Playlist(exoPlayerWrapper),
    public val discoveryPlayerApi: DiscoveryPlayerApi = DiscoveryPlayerApi(exoPlayerWrapper, playerTimeConversionUtil)
) : DiscoveryKoinComponent, PlayerEventsContract, AdEventsContract, CastManager, DiscoveryPlayerPresenter,
    PlaylistContract, DiscoveryPlayerContract, PlayerControlContract, TrackSelectionViewHandler,
    PartnerLogoLoader, CastDataContract, PlaylistItemResolverContract {

    /**
     * Public so that producers elsewhere can push status events into it. Its observe() stream, not
     * the wrapper's playerStatusObservable, is what getPlayerEventStream hands out.
     */
    public val playerStateStore: Store<PlayerStatusEvent> = Store()
    public val overlayDataStore: StateStore<OverlayData> = StateStore()
    public val overlayEventStore: StateStore<OverlayEvent> = StateStore()
    /**
     * This is the single source for both derived streams, upNextClickedObservable and
     * videoCompletedObservable. Property initializers run top to bottom, so it must stay declared
     * above them. If it moved below them, the create methods would read it before it is assigned
     * and fail during construction.
     */
    public val playNextOverlayPublisher: StateStore<PlayNextOverlayEvent> = StateStore()
    public val fullscreenStore: Store<Boolean> = Store()
    public val autoPlayStore: Store<Boolean> = Store()
    public val adsListStore: StateStore<List<AdBreak>> = StateStore()
    public val castStateStore: StateStore<CastState> = StateStore()
    /**
     * Items pushed here reach subscribers through contentModelObservable and
     * getContentModelObservable. The playlist's current item, by contrast, is read on demand
     * through getCurrentItem.
     */
    public val contentModelStore: Store<MediaItem> = Store()
    public val videoEventsStore: Store<VideoEvent> = Store()
    public val playlistPositionStore: Store<Int> = Store()
    public val playlistSizeStore: Store<Int> = Store()

    /**
     * Ad plugin event store, resolved from the player session scope.
     */
    public val adPluginStore: Store<AdPluginEvent> by getKoin()
        .getOrCreateScope("playerSession", playerSessionScopeQualifier())
        .inject(TypeQualifier(AdPluginEvent::class))

    /**
     * Owned by this facade. getPauseAdSubject returns this exact instance, so callers both emit
     * pause-ad callbacks into it and subscribe to it. As a PublishSubject, it gives each
     * subscriber only the events sent after that subscriber attached; earlier events are not
     * replayed.
     */
    private val pauseAdSubject: io.reactivex.subjects.PublishSubject<PauseAdCallbackEvent> =
        io.reactivex.subjects.PublishSubject.create()
    public val chapterStore: StateStore<ChapterEvent> = StateStore()
    /**
     * Resolved lazily from the "playerSession" scope. Koin's getOrCreateScope returns the existing
     * scope when that id already exists, so this and the other two injected members share one
     * session scope. The first read of this handler happens in bindLifecycle unless something else
     * touches it earlier.
     */
    public val castAdsHandler: CastAdsHandler by getKoin()
        .getOrCreateScope("playerSession", playerSessionScopeQualifier())
        .inject()
    public val castErrorHandler: CastErrorHandler by getKoin()
        .getOrCreateScope("playerSession", playerSessionScopeQualifier())
        .inject()
    /**
     * The filter passes every state that is not PlayerState.Filterable. A Filterable state passes
     * only when its shouldBeReported is true. For example, a Filterable state with
     * shouldBeReported false is dropped, while any plain state always reaches subscribers.
     */
    private val playerStateObservable: Observable<PlayerState> = exoPlayerEventHandler.playerStateObservable
        .filter(Companion::shouldReportPlayerState)
    /**
     * Read from the event handler once, at construction, and returned as-is by
     * getPreparedObservable. Later changes inside the handler's property are not seen by this
     * field.
     */
    private val preparedObservable: Observable<Boolean> = exoPlayerEventHandler.preparedObservable
    private val providersObservable: Observable<ProviderState> = playlistItemResolverContract.getProvidersObservable()
    /**
     * Each presenter session-start event is turned into Unit, which keeps the timing of the event
     * but drops its payload. Subscribers learn that a session started, not which event started it.
     */
    private val sessionStartObservable: Observable<Unit> = discoveryPlayerPresenter.sessionStartEvent.map(Companion::toUnit)
    private val playerEventsObservable: Observable<PlayerStatusEvent> = exoPlayerWrapper.playerStatusObservable
    private val playbackSpeedObservable: Observable<Float> = exoPlayerWrapper.playbackSpeedObservable
    private val playbackEventObservable: Observable<PlaybackEvent> = exoPlayerEventHandler.playbackEventObservable
    /**
     * This stream comes from this facade's own playerStateStore. playerEventsObservable below
     * carries the same event type but comes from the wrapper, so the two getters can emit
     * different sequences.
     */
    private val playerStateStream: Observable<PlayerStatusEvent> = playerStateStore.observe()
    private val aboutToEndObservable: Observable<Boolean> = videoAboutToEndManager.aboutToEndObservable
    private val skipSectionObservable: Observable<SkipSectionEvent.Start> = skipSectionManager.skipSectionStartObservable
    private val skipSectionEndObservable: Observable<SkipSectionEvent.End> = skipSectionManager.skipSectionEndObservable
    private val sessionEventObservable: Observable<SessionEvent> = exoPlayerWrapper.sessionEventObservable
    private val mediaSessionObservable: Observable<MediaSessionEvent> = exoPlayerWrapper.mediaSessionObservable
    /**
     * The selected track arrives wrapped in a StateChange, and unwrapAudioTrack casts its value to
     * AudioTrack. Under RxJava's map, a value of any other type throws, and the stream then ends
     * with an error.
     */
    private val audioTrackObservable: Observable<MediaTrack.AudioTrack> = audioTrackManager.observeSelectedTrack().map(Companion::unwrapAudioTrack)
    private val captionEnabledObservable: Observable<Boolean> = captionTrackManager.isEnabled.map(Companion::unwrapCaptionEnabled)
    private val captionTrackObservable: Observable<MediaTrack.CaptionTrack> = captionTrackManager.observeSelectedTrack().map(Companion::unwrapCaptionTrack)
    /**
     * observeSelectedTrack is called a second time here, giving a separate chain from the one
     * above. This one keeps the StateChange wrapper and only retypes it; the cast is unchecked, so
     * nothing inspects the value at this point.
     */
    private val audioTrackMediaObservable: Observable<StateChange<MediaTrack.AudioTrack>> = audioTrackManager.observeSelectedTrack().map(Companion::passAudioTracks)
    /**
     * Unlike captionEnabledObservable, the manager's isEnabled stream is passed through without
     * any mapping. Subscribers receive the StateChange wrapper itself rather than the bare
     * Boolean.
     */
    private val captionEnabledMediaObservable: Observable<StateChange<Boolean>> = captionTrackManager.isEnabled
    private val captionTrackMediaObservable: Observable<StateChange<MediaTrack.CaptionTrack>> = captionTrackManager.observeSelectedTrack().map(Companion::passCaptionTracks)
    private val overlayDataObservable: Observable<OverlayData> = overlayDataStore.observe()
    private val overlayEventObservable: Observable<OverlayEvent> = overlayEventStore.observe()
    private val adsListObservable: Observable<List<AdBreak>> = adsListStore.observe()
    /**
     * Reading adPluginStore here forces its lazy injection while the constructor runs. The
     * "playerSession" scope and its AdPluginEvent binding must therefore be resolvable when the
     * facade is created, not only when getAdEventObservable is first called.
     */
    private val adEventObservable: Observable<AdPluginEvent> = adPluginStore.observe()
    private val contentModelObservable: Observable<MediaItem> = contentModelStore.observe()
    private val playNextObservable: Observable<PlayNextOverlayEvent> = playNextOverlayPublisher.observe()
    /**
     * Built during construction from playNextOverlayPublisher, which must already hold its value
     * at this point.
     */
    private val upNextClickedObservable: Observable<MediaItem> = createUpNextContentObservable()
    /**
     * Built during construction, and it reads playbackCompletedEvent, which reaches through to
     * discoveryPlayerPresenter. That works because constructor parameters are assigned before any
     * property initializer runs.
     */
    private val videoCompletedObservable: Observable<VideoCompletedEvent> = createVideoCompletedObservable()
    private val videoEventsObservable: Observable<VideoEvent> = videoEventsStore.observe()
    private val playlistPositionObservable: Observable<Int> = playlistPositionStore.observe()
    private val playlistSizeObservable: Observable<Int> = playlistSizeStore.observe()
    private val fullscreenObservable: Observable<Boolean> = fullscreenStore.observe()
    private val autoPlayObservable: Observable<Boolean> = autoPlayStore.observe()
    private val chapterObservable: Observable<ChapterEvent> = chapterStore.observe()

    /**
     * A getter, not a stored copy. Every read asks the presenter again, so callers always see the
     * presenter's current attributes.
     */
    public override val attributes: PlayerAttributes
        get() = discoveryPlayerPresenter.attributes

    public override val playbackCompletedEvent: Observable<PresenterEvent.Event>
        get() = discoveryPlayerPresenter.playbackCompletedEvent

    public override val sessionStartEvent: Observable<PresenterEvent.Event>
        get() = discoveryPlayerPresenter.sessionStartEvent

    public override fun getKoinInstance(): Koin {
        return koinInstance
    }

    public override fun attachFragment(activity: androidx.fragment.app.FragmentActivity) {
        castManager.attachFragment(activity)
    }

    public override fun disconnect() {
        castManager.disconnect()
    }

    /**
     * Binds six collaborators to the same lifecycle, each through its own method name. The two
     * cast handlers are lazy, so this call may be what first resolves them from the session scope.
     * Leaving a collaborator out of this method means it never sees lifecycle changes.
     */
    public override fun bindLifecycle(lifecycle: androidx.lifecycle.Lifecycle) {
        exoPlayerWrapper.bindLifecycle(lifecycle)
        videoAboutToEndManager.bindLifecycle(lifecycle)
        skipSectionManager.bindLifecycle(lifecycle)
        castAdsHandler.observeLifecycle(lifecycle)
        castErrorHandler.attach(lifecycle)
        debugInformationTrackerProvider.bindLifecycle(lifecycle)
    }

    public override fun applyPlayerConfig(config: PlayerViewConfig) {
        exoPlayerWrapper.applyPlayerConfig(config)
    }

    /**
     * A null view is forwarded unchanged; what the wrapper does with null is up to the wrapper.
     */
    public override fun attachPlayerView(view: DiscoveryMediaPlayerView?) {
        exoPlayerWrapper.attachPlayerView(view)
    }

    public override fun bindRouteButton(customCastButton: MediaRouteButton) {
        castManager.bindRouteButton(customCastButton)
    }

    public override fun cancel() {
        trackSelectionViewHandler.cancel()
    }

    public override fun onDestroy() {
        discoveryPlayerPresenter.onDestroy()
    }

    public override fun getAboutToEndObservable(): Observable<Boolean> {
        return aboutToEndObservable
    }

    public override fun getBufferedDuration(live: Boolean): Long {
        return discoveryPlayerApi.getBufferedDuration(live)
    }

    public override fun getCloseObservable(): Observable<Unit> {
        return trackSelectionViewHandler.getCloseObservable()
    }

    public override fun getContentModelObservable(): Observable<MediaItem> {
        return contentModelObservable
    }

    public override fun getCurrentItem(): MediaItem? {
        return playlist.getCurrentItem()
    }

    public override fun getPlaylistPosition(): Int {
        return playlist.getPlaylistPosition()
    }

    public override fun getPlaylistSize(): Int {
        return playlist.getPlaylistSize()
    }

    public override fun getDescriptionObservable(): Observable<String> {
        return discoveryPlayerPresenter.getDescriptionObservable()
    }

    public override fun getDurationObservable(): Observable<Long> {
        return discoveryPlayerPresenter.getDurationObservable()
    }

    public override fun getEndObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getEndObservable()
    }

    public override fun getErrorMessageObservable(): Observable<String> {
        return discoveryPlayerPresenter.getErrorMessageObservable()
    }

    public override fun getErrorObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getErrorObservable()
    }

    override fun getPauseAdSubject(): io.reactivex.subjects.PublishSubject<PauseAdCallbackEvent> = pauseAdSubject

    public override fun getAdEventObservable(): Observable<AdPluginEvent> {
        return adEventObservable
    }

    public override fun getAdEventSubject(): io.reactivex.subjects.PublishSubject<AdUiEvent> {
        return discoveryPlayerPresenter.getAdEventSubject()
    }

    /**
     * Returns the wrapper's Store itself rather than an observe() stream. Callers therefore get
     * the store object and can push into it as well as read from it. The buffer, playback and seek
     * state getters below follow the same pattern.
     */
    public override fun getAdPlaybackEventStream(): Store<PresenterEvent> {
        return exoPlayerWrapper.adPlaybackEventStream
    }

    public override fun getAdStartObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getAdStartObservable()
    }

    public override fun getBackgroundObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getBackgroundObservable()
    }

    public override fun getBufferedPositionObservable(): Observable<Long> {
        return discoveryPlayerPresenter.getBufferedPositionObservable()
    }

    public override fun getBufferingObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getBufferingObservable()
    }

    public override fun getBufferStateStream(): Store<PresenterEvent> {
        return exoPlayerWrapper.bufferStateStream
    }

    public override fun getFullscreenButtonClickObservable(): Observable<FullscreenMode> {
        return discoveryPlayerPresenter.getFullscreenButtonClickObservable()
    }

    public override fun getFullscreenObservable(): Observable<Boolean> {
        return fullscreenObservable
    }

    public override fun getFullscreenModeObservable(): Observable<FullscreenMode> {
        return discoveryPlayerPresenter.getFullscreenModeObservable()
    }

    public override fun getLanguageObservable(): Observable<String> {
        return discoveryPlayerPresenter.getLanguageObservable()
    }

    public override fun getLoadedObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getLoadedObservable()
    }

    public override fun getMetadataObservable(): Observable<String> {
        return discoveryPlayerPresenter.getMetadataObservable()
    }

    public override fun getMuteObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getMuteObservable()
    }

    public override fun getNextObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getNextObservable()
    }

    public override fun getPauseObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getPauseObservable()
    }

    /**
     * Duration comes from the wrapper directly. Buffered duration and position, by contrast, go
     * through discoveryPlayerApi.
     */
    public override fun getPlayerDuration(live: Boolean): Long {
        return exoPlayerWrapper.getPlayerDuration(live)
    }

    public override fun getPlayhead(): Observable<Long> {
        return discoveryPlayerPresenter.getPlayhead()
    }

    public override fun getPlaylistItem(position: Int): MediaItem? {
        return playlist.getItem(position)
    }

    public override fun getPlayObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getPlayObservable()
    }

    public override fun getPlayWhenReadyObservable(): Observable<Boolean> {
        return discoveryPlayerPresenter.getPlayWhenReadyObservable()
    }

    public override fun getPositionFor(live: Boolean): Long {
        return discoveryPlayerApi.getPositionFor(live)
    }

    /**
     * This overload takes a live flag and is answered by discoveryPlayerApi. The no-argument
     * getPosition further down has a different source: it reads the cast manager.
     */
    public override fun getPosition(live: Boolean): Long {
        return discoveryPlayerApi.getPosition(live)
    }

    public override fun getPlaybackStateStream(): Store<PresenterEvent> {
        return exoPlayerWrapper.playbackStateStream
    }

    /**
     * Returns the stream built from playerStateStore. getPlayerEventsObservable, by contrast,
     * returns the wrapper's playerStatusObservable.
     */
    public override fun getPlayerEventStream(): Observable<PlayerStatusEvent> {
        return playerStateStream
    }

    public override fun getPlayerView(): DiscoveryMediaPlayerView {
        return exoPlayerWrapper.playerView
    }

    public override fun getPreviousObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getPreviousObservable()
    }

    public override fun getReadyObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getReadyObservable()
    }

    public override fun getRetryObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getRetryObservable()
    }

    public override fun getRewindObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getRewindObservable()
    }

    public override fun getSeekObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getSeekObservable()
    }

    public override fun getSeekStateStream(): Store<PresenterEvent> {
        return exoPlayerWrapper.seekStateStream
    }

    public override fun getSkipObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getSkipObservable()
    }

    public override fun getSkipIntroObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getSkipIntroObservable()
    }

    public override fun getReplayObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getReplayObservable()
    }

    /**
     * Three pause paths exist, each with a different target. pausePlayback goes to
     * discoveryPlayerApi, pause goes straight to the wrapper, and pauseContent goes to the
     * presenter.
     */
    public override fun pausePlayback() {
        discoveryPlayerApi.pausePlayback()
    }

    /**
     * The wrapper's prepare returns Unit, so this return simply passes Unit back.
     */
    public override fun prepare() {
        return exoPlayerWrapper.prepare()
    }

    public override fun getPreparedObservable(): Observable<Boolean>? {
        return preparedObservable
    }

    public override fun getProvidersObservable(): Observable<ProviderState>? {
        return providersObservable
    }

    public override fun restorePlayerState(bundle: Parcelable?): Parcelable? {
        return exoPlayerWrapper.restorePlayerState(bundle)
    }

    public override fun savePlayerState(bundle: Parcelable?): Parcelable? {
        return exoPlayerWrapper.savePlayerState(bundle)
    }

    /**
     * Seeking with no initiator goes through the presenter. seekWithInitiator below skips the
     * presenter and goes to discoveryPlayerApi.
     */
    public override fun seekTo(position: Long) {
        discoveryPlayerPresenter.seekTo(position)
    }

    public override fun seekWithInitiator(position: Long, seekInitiator: SeekInitiator) {
        discoveryPlayerApi.seekWithInitiator(position, seekInitiator)
    }

    public override fun setOrientation(orientation: Int) {
        discoveryPlayerPresenter.setOrientation(orientation)
    }

    public override fun setPlaybackPosition(value: Long) {
        discoveryPlayerPresenter.setPlaybackPosition(value)
    }

    /**
     * The repeat flag is handed to the playlist's setPlaybackAllowed.
     */
    public override fun setPlaylistRepeat(repeat: Boolean) {
        playlist.setPlaybackAllowed(repeat)
    }

    public override fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayerWrapper.setPlayWhenReady(playWhenReady)
    }

    /**
     * The Disposable comes from the item resolver and is passed back to the caller, who owns it
     * and decides when to dispose it.
     */
    public override fun startPlayback(
        item: MediaItem?,
        provider: ContentProvider?,
        adParams: SsaiAdPlugin<*>?
    ): io.reactivex.disposables.Disposable {
        return playlistItemResolverContract.startPlayback(item, provider, adParams)
    }

    public override fun setTitle(position: String) {
        discoveryPlayerPresenter.setTitle(position)
    }

    public override fun setVolume(volume: Int) {
        discoveryPlayerPresenter.setVolume(volume)
    }

    /**
     * The Int overload goes to the presenter. The Float overload further down goes to
     * discoveryPlayerApi, so the argument type alone decides which component handles the speed
     * change.
     */
    public override fun setPlaybackSpeed(speed: Int) {
        discoveryPlayerPresenter.setPlaybackSpeed(speed)
    }

    public override fun start() {
        discoveryPlayerPresenter.start()
    }

    public override fun stop(force: Boolean) {
        exoPlayerWrapper.stop(force)
    }

    /**
     * The playlist receives the policy value unchanged; this facade does not check it.
     */
    public override fun addAllItems(videoItems: List<MediaItem>, playbackPolicy: Int) {
        playlist.addAllItems(videoItems, playbackPolicy)
    }

    public override fun addItem(videoItem: MediaItem, playbackPolicy: Int) {
        playlist.addItem(videoItem, playbackPolicy)
    }

    public override fun pause() {
        exoPlayerWrapper.pause()
    }

    public override fun setPlaybackSpeed(speed: Float) {
        discoveryPlayerApi.setPlaybackSpeed(speed)
    }

    public override fun getSessionDuration(): Long {
        return discoveryPlayerApi.getSessionDuration()
    }

    public override fun getPlayerStateSnapshot(): PlayerState {
        return discoveryPlayerApi.getPlayerStateSnapshot()
    }

    public override fun getPlayerEventsObservable(): Observable<PlayerStatusEvent> {
        return playerEventsObservable
    }

    public override fun getPlaybackSpeedObservable(): Observable<Float> {
        return playbackSpeedObservable
    }

    public override fun getPlaybackEventObservable(): Observable<PlaybackEvent> {
        return playbackEventObservable
    }

    public override fun setPartnerName(name: String?) {
        partnerLogoLoader.setPartnerName(name)
    }

    public override fun hideControls() {
        discoveryPlayerPresenter.hideControls()
    }

    public override fun play() {
        discoveryPlayerPresenter.play()
    }

    public override fun show() {
        trackSelectionViewHandler.show()
    }

    public override fun hide() {
        trackSelectionViewHandler.hide()
    }

    public override fun apply() {
        trackSelectionViewHandler.apply()
    }

    public override fun refresh() {
        trackSelectionViewHandler.refresh()
    }

    public override fun clear() {
        trackSelectionViewHandler.clear()
    }

    public override fun selectSubtitleTracks(languages: List<String>) {
        trackSelectionViewHandler.selectSubtitleTracks(languages)
    }

    public override fun selectTextTrack(kind: TextTrackKind) {
        trackSelectionViewHandler.selectTextTrack(kind)
    }

    public override fun setSubtitlesEnabled(enabled: Boolean) {
        trackSelectionViewHandler.setSubtitlesEnabled(enabled)
    }

    public override fun selectAudioTracks(languages: List<String>) {
        trackSelectionViewHandler.selectAudioTracks(languages)
    }

    public override fun setPlayerAttributes(attributes: PlayerAttributes) {
        trackSelectionViewHandler.setPlayerAttributes(attributes)
    }

    public override fun isPlaying(): Boolean {
        return discoveryPlayerPresenter.isPlaying()
    }

    public override fun isPlaylistEmpty(): Boolean {
        return playlist.isEmpty()
    }

    /**
     * The getters from here on return fields fixed at construction. Every call therefore gives
     * back the same stream instance, never a new chain.
     */
    public override fun getSessionStartObservable(): Observable<Unit>? {
        return sessionStartObservable
    }

    public override fun getPlayerStateObservable(): Observable<PlayerState> {
        return playerStateObservable
    }

    public override fun getAudioTrackObservable(): Observable<MediaTrack.AudioTrack>? {
        return audioTrackObservable
    }

    public override fun getAudioTrackMediaObservable(): Observable<StateChange<MediaTrack.AudioTrack>>? {
        return audioTrackMediaObservable
    }

    public override fun getCaptionEnabledObservable(): Observable<Boolean>? {
        return captionEnabledObservable
    }

    public override fun getCaptionEnabledMediaObservable(): Observable<StateChange<Boolean>>? {
        return captionEnabledMediaObservable
    }

    public override fun getCaptionTrackMediaObservable(): Observable<StateChange<MediaTrack.CaptionTrack>>? {
        return captionTrackMediaObservable
    }

    public override fun getCaptionTrackObservable(): Observable<MediaTrack.CaptionTrack>? {
        return captionTrackObservable
    }

    public override fun getOverlayDataObservable(): Observable<OverlayData>? {
        return overlayDataObservable
    }

    public override fun getOverlayEventObservable(): Observable<OverlayEvent>? {
        return overlayEventObservable
    }

    public override fun getAdsListObservable(): Observable<List<AdBreak>>? {
        return adsListObservable
    }

    public override fun getMediaSessionObservable(): Observable<MediaSessionEvent>? {
        return mediaSessionObservable
    }

    public override fun getPlayNextObservable(): Observable<PlayNextOverlayEvent>? {
        return playNextObservable
    }

    public override fun getSkipSectionEndObservable(): Observable<SkipSectionEvent.End>? {
        return skipSectionEndObservable
    }

    public override fun getSkipSectionObservable(): Observable<SkipSectionEvent.Start>? {
        return skipSectionObservable
    }

    public override fun getUpNextClickedObservable(): Observable<MediaItem>? {
        return upNextClickedObservable
    }

    public override fun getVideoCompletedObservable(): Observable<VideoCompletedEvent>? {
        return videoCompletedObservable
    }

    public override fun getPlaylistPositionObservable(): Observable<Int>? {
        return playlistPositionObservable
    }

    public override fun getChapterObservable(): Observable<ChapterEvent>? {
        return chapterObservable
    }

    public override fun getPlaylistSizeObservable(): Observable<Int>? {
        return playlistSizeObservable
    }

    public override fun getSessionEventObservable(): Observable<SessionEvent>? {
        return sessionEventObservable
    }

    public override fun getAutoPlayObservable(): Observable<Boolean>? {
        return autoPlayObservable
    }

    public override fun getVideoEventsObservable(): Observable<VideoEvent>? {
        return videoEventsObservable
    }

    /**
     * Loading a single item goes to the wrapper. loadContent, just below, sends new metadata to
     * the presenter instead.
     */
    public override fun load(mediaItem: MediaItem, continueWatching: Boolean) {
        exoPlayerWrapper.load(mediaItem, continueWatching)
    }

    public override fun loadContent(newMetadata: MediaItem2.Metadata) {
        discoveryPlayerPresenter.loadContent(newMetadata)
    }

    /**
     * Playlist navigation is handled entirely by the playlist, which gets the initiator so it can
     * tell who asked for playback.
     */
    public override fun playItem(videoItem: MediaItem, initiator: PlaybackInitiator) {
        playlist.playItem(videoItem, initiator)
    }

    public override fun playItemAt(position: Int, initiator: PlaybackInitiator) {
        playlist.playItemAt(position, initiator)
    }

    public override fun playNext(initiator: PlaybackInitiator, playbackType: PlaybackType) {
        playlist.playNext(initiator, playbackType)
    }

    public override fun setMuted(routeId: String?, isMuted: Boolean) {
        castManager.setMuted(routeId, isMuted)
    }

    public override fun setCastTitle(title: String?) {
        castManager.setCastTitle(title)
    }

    public override fun observePlaybackState(): Observable<CastEvent>? {
        return castManager.observePlaybackState()
    }

    public override fun setRouteId(routeId: String?) {
        castManager.setRouteId(routeId)
    }

    public override fun observeMediaLoaded(): Observable<CastEvent>? {
        return castManager.observeMediaLoaded()
    }

    public override fun observePositionChanges(): Observable<CastEvent.PositionChanged>? {
        return castManager.observePositionChanges()
    }

    public override fun observeCastAvailable(): Observable<Boolean>? {
        return castManager.observeCastAvailable()
    }

    public override fun observeErrors(): Observable<CastEvent>? {
        return castManager.observeErrors()
    }

    public override fun observeStateChanges(): Observable<CastEvent>? {
        return castManager.observeStateChanges()
    }

    public override fun observeCastEvents(): Observable<CastEvent>? {
        return castManager.observeCastEvents()
    }

    public override fun observeContent(): Observable<MediaItem>? {
        return playlistItemResolverContract.observeContent()
    }

    public override fun getDevices(): Observable<List<CastDevice>>? {
        return castManager.getDevices()
    }

    public override fun getCurrentDevice(): Observable<CastDevice>? {
        return castManager.getCurrentDevice()
    }

    public override fun getRoutes(): Observable<List<CastDevice>>? {
        return castManager.getRoutes()
    }

    public override fun getSelectedDevice(): Observable<CastDevice>? {
        return castManager.getSelectedDevice()
    }

    public override fun getDeviceName(): String? {
        return castManager.getDeviceName()
    }

    /**
     * The no-argument overload reads the cast manager's position, not the local player's.
     */
    public override fun getPosition(): Long {
        return castManager.getPosition()
    }

    public override fun initialize() {
        castManager.initialize()
    }

    /**
     * Answered by the playlist, from the player session's cast controller.
     */
    public override fun isCasting(): Boolean {
        return playlist.isCasting()
    }

    /**
     * Connection and cast-playing state are read from castManager. isCasting above is answered by
     * the playlist instead.
     */
    public override fun isConnected(): Boolean {
        return castManager.isConnected()
    }

    public override fun isCastPlaying(): Boolean {
        return castManager.isCastPlaying()
    }

    public override fun loadMedia(request: CastMediaRequest?) {
        castManager.loadMedia(request)
    }

    public override fun observeDeviceChanges(): Observable<CastEvent.DeviceChanged>? {
        return castManager.observeDeviceChanges()
    }

    public override fun observeSessionEnded(): Observable<CastEvent>? {
        return castManager.observeSessionEnded()
    }

    public override fun observeSessionStarting(): Observable<CastEvent>? {
        return castManager.observeSessionStarting()
    }

    public override fun pauseContent() {
        discoveryPlayerPresenter.pauseContent()
    }

    public override fun resetPlayer() {
        discoveryPlayerPresenter.resetPlayer()
    }

    public override fun resumePlayback() {
        discoveryPlayerApi.resumePlayback()
    }

    /**
     * Cast seeking goes to castManager. Local seeking goes through seekTo or seekWithInitiator.
     */
    public override fun seekCastTo(position: Long) {
        castManager.seekCastTo(position)
    }

    public override fun setFullscreenMode(fullscreenMode: FullscreenMode, orientation: Int) {
        discoveryPlayerPresenter.setFullscreenMode(fullscreenMode, orientation)
    }

    public override fun setSubtitle(languageCode: String, enabled: Boolean) {
        castManager.setSubtitle(languageCode, enabled)
    }

    public override fun startCasting() {
        castManager.startCasting()
    }

    public override fun stopCasting() {
        castManager.stopCasting()
    }

    public override fun endSession() {
        castManager.endSession()
    }

    public override fun setLogoContainer(group: ViewGroup?) {
        partnerLogoLoader.setLogoContainer(group)
    }

    public override fun getTitleObservable(): Observable<String> {
        return discoveryPlayerPresenter.getTitleObservable()
    }

    public override fun getSubtitleObservable(): Observable<String> {
        return discoveryPlayerPresenter.getSubtitleObservable()
    }

    public override fun getInfoObservable(): Observable<String> {
        return discoveryPlayerPresenter.getInfoObservable()
    }

    public override fun getStopObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getStopObservable()
    }

    public override fun getUnmuteObservable(): Observable<PresenterEvent.Event> {
        return discoveryPlayerPresenter.getUnmuteObservable()
    }

    public override fun showControls() {
        discoveryPlayerPresenter.showControls()
    }

    public override fun toggleControls() {
        discoveryPlayerPresenter.toggleControls()
    }

    public override fun replay() {
        discoveryPlayerPresenter.replay()
    }

    public override fun retry() {
        discoveryPlayerPresenter.retry()
    }

    public override fun restartPlayback() {
        discoveryPlayerApi.restartPlayback()
    }

    /**
     * These helpers are passed as method references into the stream chains set up at construction.
     * None of them keeps any state.
     */
    companion object {
        /**
         * Lets every state through except the ones flagged as not to be reported.
         */
        @JvmStatic
        private fun shouldReportPlayerState(it: PlayerState): Boolean {
            // Written as a short-circuit: a value that is not Filterable returns true at once, and
            // only Filterable values read shouldBeReported.
            return it !is PlayerState.Filterable || it.shouldBeReported
        }

        @JvmStatic
        private fun getPlayNextContent(it: PlayNextOverlayEvent): MediaItem {
            // The cast does not check the type itself. It is only reached after isPlayNextEvent
            // has kept PlayNextClicked events, so every value arriving here already has that type.
            return (it as PlayNextOverlayEvent.PlayNextClicked).currentMediaItem
        }

        @JvmStatic
        private fun unwrapCaptionTrack(it: StateChange<*>): MediaTrack.CaptionTrack {
            // Throws when the StateChange holds anything other than a CaptionTrack.
            return it.value as MediaTrack.CaptionTrack
        }

        @JvmStatic
        private fun isUpNextDismissed(it: PlayNextOverlayEvent): Boolean {
            return it is PlayNextOverlayEvent.Dismissed
        }

        @JvmStatic
        private fun logUpNextDismissed(willPlayNextItem: Boolean) {
            // Side effect only: it logs the flag and leaves the stream value unchanged.
            DiscoLogger.logVerbose("upNextViewDismissedEvent willPlayNextItem: ${willPlayNextItem}")
        }

        @JvmStatic
        private fun createVideoCompletedEvent(
            event: PresenterEvent.Event,
            willPlayNextItem: Boolean
        ): VideoCompletedEvent {
            // Only the will-play-next flag is carried into the event. The presenter event is
            // required by the withLatestFrom combiner signature but is otherwise unused.
            return VideoCompletedEvent(willPlayNextItem)
        }

        @JvmStatic
        private fun unwrapAudioTrack(it: StateChange<*>): MediaTrack.AudioTrack {
            return it.value as MediaTrack.AudioTrack
        }

        @JvmStatic
        private fun isPlayNextEvent(it: PlayNextOverlayEvent): Boolean {
            return it is PlayNextOverlayEvent.PlayNextClicked
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        private fun passAudioTracks(it: StateChange<*>): StateChange<MediaTrack.AudioTrack> {
            // Generic types are erased, so this unchecked cast never inspects the value. A value
            // of the wrong type fails later, where a consumer reads it as an AudioTrack.
            return it as StateChange<MediaTrack.AudioTrack>
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        private fun passCaptionTracks(it: StateChange<*>): StateChange<MediaTrack.CaptionTrack> {
            return it as StateChange<MediaTrack.CaptionTrack>
        }

        /**
         * Tells from the dismiss type whether the next item is going to play.
         */
        @JvmStatic
        private fun getUpNextWillPlayNext(it: PlayNextOverlayEvent): Boolean {
            // The cast is only reached after isUpNextDismissed has kept Dismissed events, so it
            // matches every value that arrives.
            val dismissEvent = it as PlayNextOverlayEvent.Dismissed
            DiscoLogger.logVerbose("upNextViewDismissedEvent ${dismissEvent.dismissType}")
            // The when is used as an expression, so it must cover every enum constant, and adding
            // a DismissType forces a decision here at compile time. Only CLOSE_CLICK and
            // END_OF_PLAYLIST mean the next item will not play; the other three mean it will.
            return when (dismissEvent.dismissType) {
                PlayNextOverlayEvent.DismissType.CLOSE_CLICK -> false
                PlayNextOverlayEvent.DismissType.PLAY_NEXT_CLICK -> true
                PlayNextOverlayEvent.DismissType.COUNTDOWN_END -> true
                PlayNextOverlayEvent.DismissType.END_OF_PLAYLIST -> false
                PlayNextOverlayEvent.DismissType.OTHER -> true
            }
        }

        @JvmStatic
        private fun unwrapCaptionEnabled(it: StateChange<*>): Boolean {
            // Throws if the StateChange holds something other than a Boolean.
            return it.value as Boolean
        }

        /**
         * The empty body returns Unit. Used in map, this turns each event into Unit.
         */
        @JvmStatic
        private fun toUnit(it: PresenterEvent.Event) {
        }

        @JvmStatic
        private fun logPlaybackCompleted(event: PresenterEvent.Event) {
            DiscoLogger.logVerbose("playbackCompletedEvent")
        }
    }

    public fun createUpNextContentObservable(): Observable<MediaItem> {
        // Only PlayNextClicked events get through the filter. Each one is then mapped to its
        // currentMediaItem, so every up-next click emits that item once.
        return playNextOverlayPublisher.observe()
            .filter(Companion::isPlayNextEvent)
            .map(Companion::getPlayNextContent)
    }

    public fun createVideoCompletedObservable(): Observable<VideoCompletedEvent> {
        // Emits one flag per Dismissed event, taken from getUpNextWillPlayNext and logged. For
        // example, COUNTDOWN_END gives true and CLOSE_CLICK gives false.
        val upNextDismissed = playNextOverlayPublisher.observe()
            .filter(Companion::isUpNextDismissed)
            .map(Companion::getUpNextWillPlayNext)
            .doOnNext(Companion::logUpNextDismissed)
        // Every playback-completed event is logged, then paired with the newest dismissal flag.
        // Example: a dismissal with COUNTDOWN_END, then completion, gives
        // VideoCompletedEvent(true). A later CLOSE_CLICK followed by another completion gives
        // false. withLatestFrom drops any completion that arrives before the first dismissal, so
        // in that case nothing is emitted.
        return playbackCompletedEvent
            .doOnNext(Companion::logPlaybackCompleted)
            .withLatestFrom(upNextDismissed, Companion::createVideoCompletedEvent)
    }
}
