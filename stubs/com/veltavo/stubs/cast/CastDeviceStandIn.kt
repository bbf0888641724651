// Stand-in for a cast receiver device and the cast framework's session with it. The real path (CastInteractorImpl
// over Google Play services' CastContext) needs Play services and a device on the network, which this machine
// hasn't got. Plugged into the cast module's Koin app, it is the CastInteractor the app's graph hands out: a session
// starts when the app starts casting, the device plays what the app loads on it and answers its commands, and it
// reports each change as the session's CastEvents and CastStates.
package com.veltavo.stubs.cast

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.player.cast.ads.CastAdBreak
import com.veltavo.player.cast.channel.CastChannelMessage
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.player.cast.data.CastMediaRequest
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.di.CastKoinManager
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.player.cast.state.CastState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.dsl.module

class CastDeviceStandIn(val deviceName: String) : CastInteractor {
    private val events = PublishSubject.create<CastEvent>()
    private val states = BehaviorSubject.createDefault(CastState.NOT_CONNECTED)
    private val noTracks = BehaviorSubject.createDefault(emptyList<CastTrack>())
    private val noTrack = BehaviorSubject.createDefault(CastTrack.NONE)
    private val plugged = module { single<CastInteractor> { this@CastDeviceStandIn } }
    private var connected = false
    private var playing = false
    private var playingAd = false

    /** The media the device has loaded, with the sender's custom data it came with. */
    var loaded: CastContentData? = null
        private set
    var customData: Map<String, Any> = emptyMap()
        private set
    var positionMs = 0L
        private set
    /** The caption language the device shows (null: captions off). */
    var captionLanguage: String? = null
        private set
    /** Messages the app sent on its own channels, in order. */
    val messages = mutableListOf<CastChannelMessage>()

    /** Puts the device on the network: the cast module hands it out as its interactor. */
    fun plugIn(context: Context) = CastKoinManager.installModule(context, plugged)

    fun unplug() = CastKoinManager.getKoinApp()?.unloadModules(listOf(plugged))

    /** The receiver's player fails (its stream won't play): it reports an error and goes idle. */
    fun failPlayback() {
        playing = false
        loaded = null
        events.onNext(CastEvent.Error)
    }

    /** The device's media reaches an ad break: the device reports the media's [adBreaks], then plays the ads. */
    fun startAdBreak(adBreaks: List<CastAdBreak>) {
        events.onNext(CastEvent.AdBreakInfo(adBreaks))
        playingAd = true
        events.onNext(CastEvent.AdPlaybackStateChanged)
    }

    /** The ads of the break are over: the device plays the media again. */
    fun endAdBreak() {
        playingAd = false
        events.onNext(CastEvent.AdPlaybackStateChanged)
    }

    override fun startCasting() {
        if (connected) return
        states.onNext(CastState.CONNECTING)
        connected = true
        states.onNext(CastState.CONNECTED)
        events.onNext(CastEvent.Connected(deviceName))
    }

    override fun stopCasting() {
        if (!connected) return
        stop()
        connected = false
        states.onNext(CastState.NOT_CONNECTED)
        events.onNext(CastEvent.Disconnected)
    }

    override fun loadMedia(request: CastMediaRequest) {
        if (!connected) return
        val content = request.content
        loaded = content
        positionMs = 0
        events.onNext(CastEvent.MediaLoaded(content.contentId, deviceName))
        events.onNext(CastEvent.Loading)
        playing = true
        report(CastEvent.Playing)
    }

    override fun loadMedia(castContentData: CastContentData) = loadMedia(CastMediaRequest(castContentData))

    override fun pause() {
        if (loaded == null) return
        playing = false
        report(CastEvent.Ready)
    }

    override fun resume() {
        if (loaded == null) return
        playing = true
        report(CastEvent.Playing)
    }

    override fun seekTo(relativeMs: Long) {
        if (!isSeekable()) return
        positionMs = relativeMs
        report(if (playing) CastEvent.Playing else CastEvent.Ready)
    }

    override fun stop() {
        if (loaded == null) return
        loaded = null
        playing = false
        report(CastEvent.Stopped)
    }

    private fun report(state: CastEvent) {
        events.onNext(state)
        events.onNext(CastEvent.Position(positionMs))
    }

    override fun updateMetadata(extraCustomData: Map<String, Any>) {
        customData = customData + extraCustomData
    }

    override fun sendMessage(message: CastChannelMessage) {
        if (connected) messages += message
    }

    override fun release() = Unit
    override fun isConnected() = connected
    override fun currentContentId() = loaded?.contentId
    override fun isPlaying() = playing
    override fun isBuffering() = false
    override fun isSeekable() = loaded?.contentType == CastContentData.ContentType.OnDemand
    override fun isPlayingAd() = playingAd
    override fun getDisplayName() = deviceName
    override fun getEvents(): Observable<CastEvent> = events
    override fun getStateEvents(): Observable<CastState> = states.distinctUntilChanged()
    override fun attachActivity(activity: FragmentActivity) = Unit
    override fun attachButton(mediaRouteButton: MediaRouteButton) = Unit
    override fun showDialog(activity: FragmentActivity) = Unit

    // The stand-in's media carry no audio or text tracks.
    override fun getAvailableTracks(): Observable<List<CastTrack>> = noTracks
    override fun getCurrentTrack(): Observable<CastTrack> = noTrack
    override fun setTrackEnabled(trackId: String, isEnabled: Boolean) = Unit
    override fun isCaptionsEnabled() = captionLanguage != null
    override fun setCaptionsEnabled(enable: Boolean) = Unit
    override fun getTracks(): List<CastTrack> = emptyList()
    override fun selectLanguage(language: String?, cc: Boolean) {
        captionLanguage = language
    }
    override fun getTracksStream(): Observable<List<CastTrack>> = noTracks
    override fun getEnabledStream(): Observable<Boolean> = Observable.just(false)
    override fun getSelectedTrackStream(): Observable<CastTrack> = noTrack
}
