/*
 * Gives a CastInteractor that never touches a device, for when the cast SDK is not available.
 * Queries answer false, an empty string or list, null, or an Observable that completes at once
 * with no items. Commands do nothing but report NOT_AVAILABLE through CastLogger.e. Whether a
 * member logs does not follow its return type: some fixed-value queries log and others stay
 * silent.
 */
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
import io.reactivex.Observable

/**
 * One message is shared by every member that logs, so all of them write the same error text.
 */
private const val NOT_AVAILABLE = "Cast SDK not available."

internal class NoOpCastInteractor : CastInteractor {

    /**
     * Members returning a fixed value never log; the others log on each call.
     */
    override fun isCaptionsEnabled(): Boolean = false
    /**
     * isPlayingAd, isBuffering and getDisplayName log before answering, while isCaptionsEnabled,
     * isSeekable and getTracks answer silently.
     */
    override fun isPlayingAd(): Boolean {
        CastLogger.e(NOT_AVAILABLE)
        return false
    }
    override fun isBuffering(): Boolean {
        CastLogger.e(NOT_AVAILABLE)
        return false
    }
    override fun isSeekable(): Boolean = false
    override fun getDisplayName(): String {
        CastLogger.e(NOT_AVAILABLE)
        return ""
    }
    override fun getTracks(): List<CastTrack> = emptyList()
    /**
     * Observable.empty() calls onComplete right away, so a subscriber sees the stream end with no
     * values and never waits.
     */
    override fun getTracksStream(): Observable<List<CastTrack>> {
        return Observable.empty()
    }
    override fun getEnabledStream(): Observable<Boolean> {
        return Observable.empty()
    }
    override fun getSelectedTrackStream(): Observable<CastTrack> {
        return Observable.empty()
    }
    /**
     * The event and state getters log once per call of the getter, not per subscription, and then
     * return the same kind of empty stream as the caption getters.
     */
    override fun getEvents(): Observable<CastEvent> {
        CastLogger.e(NOT_AVAILABLE)
        return Observable.empty()
    }
    override fun getStateEvents(): Observable<CastState> {
        CastLogger.e(NOT_AVAILABLE)
        return Observable.empty()
    }
    override fun getCurrentTrack(): Observable<CastTrack> {
        return Observable.empty()
    }
    override fun getAvailableTracks(): Observable<List<CastTrack>> {
        return Observable.empty()
    }

    /**
     * Every command from here on, including both loadMedia overloads, release and the session
     * calls, only logs; nothing is stored, so attachActivity keeps no reference to the activity.
     */
    override fun showDialog(activity: FragmentActivity) {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun attachButton(mediaRouteButton: MediaRouteButton) {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun setTrackEnabled(trackId: String, isEnabled: Boolean) {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun setCaptionsEnabled(enable: Boolean) {
        CastLogger.e(NOT_AVAILABLE)
    }
    override fun selectLanguage(language: String?, cc: Boolean) {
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

    override fun release() {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun stop() {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun sendMessage(message: CastChannelMessage) {
        CastLogger.e(NOT_AVAILABLE)
    }

    /**
     * The session queries report no connection, no content and no playback without logging, so
     * callers can poll them without filling the log.
     */
    override fun isConnected(): Boolean = false

    override fun currentContentId(): String? = null

    override fun isPlaying(): Boolean = false

    override fun attachActivity(activity: FragmentActivity) {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun startCasting() {
        CastLogger.e(NOT_AVAILABLE)
    }

    override fun stopCasting() {
        CastLogger.e(NOT_AVAILABLE)
    }
}
