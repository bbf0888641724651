package com.veltavo.cast

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.cast.CastEventObserver.CastEvent
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.player.cast.data.CastMediaRequest
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.events.CastEvent as PlayerCastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.playlist.PlaylistPlayer
import com.veltavo.utils.addTo
import com.veltavo.utils.log.DiscoLogger
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.NextTrigger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * [CastController] that loads resolved playlist items on the connected cast device and forwards
 * the cast events of [castEventObserver].
 */
@Suppress("TooManyFunctions")
class CastPlayerController(
    private val castInteractor: CastInteractor,
    private val castEventObserver: CastEventObserver,
    private val playlistItemResolver: PlaylistPlayer,
    private val exoPlayerWrapper: ExoPlayerWrapper,
) : CastController, CastManager, CastEventObserver by castEventObserver {
    private val mediaItemSubject: BehaviorSubject<MediaItem2> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()
    var preferredTextLanguage: String? = null
    var selectedAudioTrack: String? = null

    // Used by shouldLoadMedia to decide whether a resolved item is loaded on the cast device
    var wasCastingWhenPreviousItemPlayed : Boolean = false

    var positionMs : Long = 0

    var currentMediaId:String? = null

    override fun initialize() {
        castEventObserver.initialize()
    }

    /**
     * The event is ignored: every cast event switches to the latest resolved item, which
     * BehaviorSubject replays to the new subscriber.
     */
    private fun switchToMediaItems(event: CastEvent): ObservableSource<MediaItem2> = mediaItemSubject

    private fun onMetadataReady(mediaRequest: CastMediaRequest, mediaItem: MediaItem2) {
        wasCastingWhenPreviousItemPlayed = isConnected()
        DiscoLogger.logVerbose("initializeCast wasCastingWhenPreviousItemPlayed: $wasCastingWhenPreviousItemPlayed")

        // Published before loading so a cast event arriving during the load already sees this
        // item.
        mediaItemSubject.onNext(mediaItem)

        castInteractor.loadMedia(mediaRequest)
    }

    private fun shouldLoadMedia(mediaItem: MediaItem2): Boolean {
        DiscoLogger.logVerbose("playbackType for ${mediaItem.id} is ${mediaItem.metadata?.playbackType} wasCastingWhenPreviousItemPlayed: $wasCastingWhenPreviousItemPlayed")
        // While already casting, items that play on automatically (CONTINUOUS or END_CARD) are not
        // loaded again; when not casting every item passes.
        return if (wasCastingWhenPreviousItemPlayed) {
            mediaItem.metadata?.playbackType != NextTrigger.CONTINUOUS &&
                    mediaItem.metadata?.playbackType != NextTrigger.END_CARD
        } else {
            true
        }
    }

    /**
     * Loads [mediaItem] on the cast device unless media is already loading or loaded there,
     * or the item is the one currently loaded.
     */
    private fun onMediaItemLoad(mediaItem: MediaItem2) {
        val currentState = castState
        // Skipped while media is loaded or loading, or when this item is already the one on the
        // device, to avoid reloading it.
        if (currentState !is PlayerCastEvent.MediaLoaded
            && currentState !is PlayerCastEvent.Loading
            && currentMediaId != mediaItem.id
        ) {
            DiscoLogger.logVerbose("Loading media ${mediaItem.id}, state: $castState")

            loadMediaItem(mediaItem)
        }
    }

    private fun onPositionChanged(event: CastEvent.PositionChanged){
        positionMs = event.positionMs
    }

    private var castState:PlayerCastEvent? = null
    private fun onCastStateChanged(value: PlayerCastEvent) {
        castState = value
        when(value) {
            is PlayerCastEvent.MediaLoaded -> {
                // MediaLoaded records the content id and Stopped clears it; onMediaItemLoad
                // compares against it.
                currentMediaId = value.contentId
            }
            is PlayerCastEvent.Stopped -> {
                currentMediaId = null
            }
            else -> {}
        }
    }


    /**
     * Loads [mediaItem] on the connected cast device, together with the preferred text language
     * and audio track, unless it is already the current content there.
     */
    fun loadMediaItem(mediaItem: MediaItem2) {
        // With no device connected nothing is sent, not even the metadata.
        if (!castInteractor.isConnected()) {
            return
        }
        if (castInteractor.currentContentId() != mediaItem.id) {
            castInteractor.updateMetadata(mapOf(
                "preferredTextLanguage" to (preferredTextLanguage ?: ""),
                "preferredAudioTrack" to (selectedAudioTrack ?: "")
            ))
            // Passes the local player duration; the mapper falls back to item metadata when this
            // is zero or less.
            castInteractor.loadMedia(CastRequestMapper.toCastRequest(mediaItem, exoPlayerWrapper.duration()))
        }
    }

    /**
     * Subscribes to playlist items, cast events, position changes and cast state; every resolved
     * playlist item is stored and [mediaRequest] is loaded on the cast device. Then initialises the
     * cast event observer.
     */
    override fun loadMedia(mediaRequest: CastMediaRequest) {
        // Each call drops the subscriptions of the previous call before adding new ones;
        // disconnectCast also clears them.
        disposables.clear()
        playlistItemResolver.observeContent()
            .subscribe { onMetadataReady(mediaRequest, it) }
            .addTo(disposables)
        castEventObserver.observeCastEvents()
            .switchMap { switchToMediaItems(it) }
            .filter { shouldLoadMedia(it) }
            .subscribe { onMediaItemLoad(it) }
            .addTo(disposables)
        castEventObserver.observePositionChanges()
            .subscribe { onPositionChanged(it) }
            .addTo(disposables)
        castInteractor.events
            .subscribe { onCastStateChanged(it) }
            .addTo(disposables)
        // Initialised after subscribing so the first events reach the handlers above.
        castEventObserver.initialize()
    }

    override fun setSubtitle(languageCode: String, enabled: Boolean) {
        castInteractor.selectLanguage(languageCode, enabled)
    }

    override fun getRoutes(): Observable<List<CastTrack>> = castInteractor.availableTracks

    /**
     * Set the current selected device name
     */
    override fun setCastTitle(title: String?) {
        // Stored in selectedAudioTrack, which loadMediaItem sends as the preferred audio track and
        // deviceName returns.
        selectedAudioTrack = title
    }
    override fun getDeviceName(): String? = selectedAudioTrack



    /**
     * Indicates whether there's a connected cast device or not.
     *
     * @return true if connected and false if not.
     */
    override fun isConnected() = castInteractor.isConnected()

    override fun getDevices(): Observable<List<CastTrack>> = castInteractor.getTracksStream()

    override fun attachFragment(activity: FragmentActivity) {
        castInteractor.attachActivity(activity)
    }

    override fun startCasting() {
        castInteractor.startCasting()
    }

    override fun getSelectedDevice(): Observable<CastTrack> = castInteractor.currentTrack

    override fun getCurrentDevice(): Observable<CastTrack> = castInteractor.getSelectedTrackStream()

    override fun setMuted(trackId: String?, muted: Boolean) {
        castInteractor.selectLanguage(trackId, muted)
    }

    /**
     * Seeks the cast player to [positionMs].
     */
    override fun seekCastTo(positionMs: Long) {
        castInteractor.seekTo(positionMs)
    }

    /**
     * Indicates whether the cast player is playing.
     */
    override fun isCastPlaying() = castInteractor.isPlaying()

    /**
     * Last playback position reported by the cast event observer, in milliseconds.
     */
    override fun getPosition(): Long = positionMs

    override fun bindRouteButton(customCastButton: MediaRouteButton) {
        castInteractor.attachButton(customCastButton)
    }

    override fun stopCasting() {
        castInteractor.stopCasting()
    }

    /**
     * Disconnects the cast event observer and drops the internal subscriptions.
     */
    override fun disconnectCast() {
        // Disconnects the delegated event observer first, then drops the subscriptions.
        disconnect()
        disposables.clear()
    }

    /** Ends the cast session: casting stops and the session's subscriptions are dropped. */
    override fun endSession() {
        stopCasting()
        disconnectCast()
    }

    override fun setRouteId(routeId: String?) {
        // The route id is stored as the preferred text language sent with the next loadMediaItem.
        preferredTextLanguage = routeId
    }

    companion object
}
