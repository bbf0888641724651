package com.veltavo.player.cast.interactor

import androidx.fragment.app.FragmentActivity
import com.veltavo.player.cast.audio.CastAudioController
import com.veltavo.player.cast.button.CastButtonBinder
import com.veltavo.player.cast.captions.CaptionsHandler
import com.veltavo.player.cast.channel.CastChannelListener
import com.veltavo.player.cast.command.CastCommandHandler
import com.veltavo.player.cast.data.CastDataProvider
import com.veltavo.player.cast.data.CastMediaRequest
import com.veltavo.player.cast.data.CastMetadataSink
import com.veltavo.player.cast.dialog.CastDialogPresenter
import com.veltavo.player.cast.di.CastKoinManager
import com.veltavo.player.cast.events.CastEventSource

interface CastInteractor :
    CastAudioController,
    CaptionsHandler,
    CastButtonBinder,
    CastCommandHandler,
    CastDialogPresenter,
    CastEventSource,
    CastMetadataSink,
    CastDataProvider,
    CastChannelListener {

    fun loadMedia(request: CastMediaRequest)
    fun release()

    /** Whether a cast session is connected to a device. */
    fun isConnected(): Boolean

    /** Content id of the media loaded on the device, or null when none is. */
    fun currentContentId(): String?

    /** Whether the device is playing (not paused, buffering or idle). */
    fun isPlaying(): Boolean

    /** Keeps [activity] as the one cast dialogs and the session start are shown over. */
    fun attachActivity(activity: FragmentActivity)

    /** Starts a cast session with the selected device. */
    fun startCasting()

    /** Ends the cast session, stopping playback on the device. */
    fun stopCasting()

    companion object CastInteractorLocator {
        // Throws NullPointerException when Koin was never started or the lookup returns null, so a
        // module providing CastInteractor must be installed first.
        fun getInteractor(): CastInteractor {
            return CastKoinManager.getKoinApp()
                ?.get<CastInteractor>(CastInteractor::class, null, null)!!
        }
    }
}
