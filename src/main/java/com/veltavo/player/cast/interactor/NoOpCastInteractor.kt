package com.veltavo.player.cast.interactor

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.player.cast.channel.CastChannelMessage
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.player.cast.data.CastMediaRequest
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.state.CastState
import com.veltavo.player.cast.utils.log.CastLogger
import io.reactivex.Observable as t

/**
 * Logged as an error by most members of the fallback interactor below.
 */
private const val NOT_AVAILABLE = "Cast SDK not available."

/**
 * Fallback with the same API that does nothing; calls return false, an empty string, an empty list
 * or empty streams so callers need no null checks.
 */
internal class NoOpCastInteractor : CastInteractor {

    /**
     * Plain vals are fixed at construction and never log; only members with getters or bodies log
     * on each access.
     */
    override val isCaptionsEnabled: Boolean = false
    override val isPlayingAd: Boolean
        get() {
            CastLogger.e(NOT_AVAILABLE)
            return false
        }
    override val isBuffering: Boolean
        get() {
            CastLogger.e(NOT_AVAILABLE)
            return false
        }
    override val isSeekable: Boolean = false
    override val displayName: String
        get() {
            CastLogger.e(NOT_AVAILABLE)
            return ""
        }
    override val tracks: List<CastTrack> = emptyList()
    /**
     * Empty streams complete at once without emitting, so subscribers see completion rather than
     * values; the caption and audio streams do so without logging.
     */
    override val tracksStream: t<List<CastTrack>>
        get() {
            return t.empty()
        }
    override val enabledStream: t<Boolean>
        get() {
            return t.empty()
        }
    override val selectedTrackStream: t<CastTrack>
        get() {
            return t.empty()
        }
    override val events: t<CastEvent>
        get() {
            CastLogger.e(NOT_AVAILABLE)
            return t.empty()
        }
    override val stateEvents: t<CastState>
        get() {
            CastLogger.e(NOT_AVAILABLE)
            return t.empty()
        }
    override val currentTrack: t<CastTrack>
        get() {
            return t.empty()
        }
    override val availableTracks: t<List<CastTrack>>
        get() {
            return t.empty()
        }

    override fun showDialog(activity: FragmentActivity) {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun attachButton(mediaRouteButton: MediaRouteButton) {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun setTrackEnabled(trackId: String, isEnabled: Boolean) {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun setCaptionsEnabled(enable: Boolean): Unit = TODO("Not yet implemented")
    override fun selectLanguage(language: String, cc: Boolean) {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun loadMedia(request: CastMediaRequest) {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun loadMedia(castContentData: CastContentData) {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun updateMetadata(extraCustomData: Map<String, Any>) {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun pause() {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun resume() {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun seekTo(relativeMs: Long) {
        CastLogger.e(NOT_AVAILABLE)
    }

    /**
     * Has no resources to free; logs like every other call.
     */
    override fun release() {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun stop() {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun sendMessage(message: CastChannelMessage) {
        CastLogger.e(NOT_AVAILABLE)
    }
}
