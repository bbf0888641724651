/*
 * Routes every call of the cast interactor to one of eight collaborators and keeps no state of its
 * own. Session queries and session start and end go to the events coordinator. Playback commands
 * go to the command handler, caption calls to the captions handler, and audio track calls to the
 * audio handler. Metadata and the display name go to the media loader. The coordinator is the only
 * collaborator used by both loading and release, and it is told to watch before a request is
 * loaded.
 */
package com.veltavo.player.cast.interactor

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.player.cast.CastEventsCoordinator
import com.veltavo.player.cast.CastMediaLoader
import com.veltavo.player.cast.audio.CastAudioHandler
import com.veltavo.player.cast.button.CastButtonBinder
import com.veltavo.player.cast.captions.CastCaptionsHandler
import com.veltavo.player.cast.channel.CastChannelMessage
import com.veltavo.player.cast.channel.CastMessageRouter
import com.veltavo.player.cast.command.CastCommandHandler
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.player.cast.data.CastMediaRequest
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.dialog.CastDialogPresenter
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.state.CastState
import io.reactivex.Observable

/**
 * Collaborators arrive through the constructor as vals and are never replaced, so every call over
 * an instance's life reaches the same objects.
 */
internal class CastInteractorImpl(
    private val castEventsCoordinator: CastEventsCoordinator,
    private val castButtonHandler: CastButtonBinder,
    private val castCommandHandler: CastCommandHandler,
    private val castDialogManager: CastDialogPresenter,
    private val castAudioHandler: CastAudioHandler,
    private val castCaptionsHandler: CastCaptionsHandler,
    private val castMediaLoader: CastMediaLoader,
    private val castChannelHandler: CastMessageRouter
) : CastInteractor {

    override fun isCaptionsEnabled(): Boolean = castCaptionsHandler.isCaptionsEnabled()
    /**
     * The ad, buffering and seekable flags are read from the command handler's properties on each
     * call, so they show its state at that moment rather than a copy.
     */
    override fun isPlayingAd(): Boolean = castCommandHandler.isPlayingAd
    override fun isBuffering(): Boolean = castCommandHandler.isBuffering
    override fun isSeekable(): Boolean = castCommandHandler.isSeekable
    override fun getDisplayName(): String = castMediaLoader.displayName
    /**
     * Caption tracks and their streams come from the captions handler, while getAvailableTracks,
     * getCurrentTrack and setTrackEnabled use the audio handler, though both kinds are CastTrack.
     */
    override fun getTracks(): List<CastTrack> = castCaptionsHandler.getTracks()
    override fun getTracksStream(): Observable<List<CastTrack>> = castCaptionsHandler.getTracksStream()
    override fun getEnabledStream(): Observable<Boolean> = castCaptionsHandler.getEnabledStream()
    override fun getSelectedTrackStream(): Observable<CastTrack> = castCaptionsHandler.getSelectedTrackStream()
    override fun getEvents(): Observable<CastEvent> = castEventsCoordinator.events
    override fun getStateEvents(): Observable<CastState> = castEventsCoordinator.stateEvents
    override fun getAvailableTracks(): Observable<List<CastTrack>> = castAudioHandler.availableTracks
    override fun getCurrentTrack(): Observable<CastTrack> = castAudioHandler.currentTrack

    override fun showDialog(activity: FragmentActivity) = castDialogManager.showDialog(activity)
    override fun attachButton(mediaRouteButton: MediaRouteButton) = castButtonHandler.attachButton(mediaRouteButton)
    /**
     * The coordinator's watch() runs before the loader's load(), so it is already watching when
     * the load begins; each call of this overload calls watch again.
     */
    override fun loadMedia(request: CastMediaRequest) {
        castEventsCoordinator.watch()
        castMediaLoader.load(request)
    }

    /**
     * Only the coordinator, the audio handler and the captions handler are released here; the
     * button, command, dialog, loader and channel collaborators are left as they are.
     */
    override fun release() {
        castEventsCoordinator.release()
        // AUDIO
        castAudioHandler.release()
        // CC
        castCaptionsHandler.release()
    }

    override fun setTrackEnabled(trackId: String, isEnabled: Boolean) =
        castAudioHandler.setTrackEnabled(trackId, isEnabled)

    override fun setCaptionsEnabled(enable: Boolean) = castCaptionsHandler.setCaptionsEnabled(enable)
    override fun selectLanguage(language: String?, cc: Boolean) =
        castCaptionsHandler.selectLanguage(language, cc)

    override fun updateMetadata(extraCustomData: Map<String, Any>) = castMediaLoader.update(extraCustomData)
    /**
     * This overload skips the coordinator's watch() and passes already built content data straight
     * to the command handler.
     */
    override fun loadMedia(castContentData: CastContentData) = castCommandHandler.loadMedia(castContentData)
    override fun pause() = castCommandHandler.pause()
    override fun resume() = castCommandHandler.resume()
    override fun seekTo(relativeMs: Long) = castCommandHandler.seekTo(relativeMs)
    override fun stop() = castCommandHandler.stop()
    override fun sendMessage(message: CastChannelMessage) {
        castChannelHandler.sendMessage(message)
    }

    /**
     * Connection, content id, playing state, the attached activity and session control all go to
     * the events coordinator; startCasting maps to startSession and stopCasting to endSession.
     */
    override fun isConnected(): Boolean = castEventsCoordinator.isConnected()
    override fun currentContentId(): String? = castEventsCoordinator.currentContentId()
    override fun isPlaying(): Boolean = castEventsCoordinator.isPlaying()
    override fun attachActivity(activity: FragmentActivity) = castEventsCoordinator.attachActivity(activity)
    override fun startCasting() = castEventsCoordinator.startSession()
    override fun stopCasting() = castEventsCoordinator.endSession()
}
