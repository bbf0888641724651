/*
 * Session listener callbacks and the status handler's MediaStatus stream both feed two subjects: a
 * stream of events and a stream of connection states. watch registers the listener, subscribes to
 * statuses and picks up a session that is already connected; release undoes this and clears the
 * per-media memory (loaded content id, ad breaks, ad flag) that keeps repeated statuses from
 * repeating events. The queries read the current session at call time, not these fields.
 * startSession needs attachActivity first, since the chooser is shown over that activity.
 */
package com.veltavo.player.cast

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.veltavo.player.cast.ads.CastAdBreak
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.receiver.StatusHandler
import com.veltavo.player.cast.state.CastState
import com.veltavo.player.cast.utils.CastAppIdProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Turns the cast session's changes and the remote player's statuses into [CastEvent]s and [CastState]s while it
 * watches (from [watch] until [release]), and answers what the session is doing now.
 */
internal class CastEventsCoordinator(
    private val sessionManager: SessionManager,
    private val statusHandler: StatusHandler,
    private val appIdProvider: CastAppIdProvider,
) : SessionManagerListener<CastSession> {
    private val eventSubject = PublishSubject.create<CastEvent>()
    /**
     * Starts at NOT_CONNECTED, so a new subscriber to stateEvents gets the current state at once;
     * distinctUntilChanged drops repeats, such as CONNECTED after both a start and a resume.
     */
    private val stateSubject = BehaviorSubject.createDefault(CastState.NOT_CONNECTED)
    /**
     * Non-null only between watch and release; watch uses it as its guard.
     */
    private var statuses: Disposable? = null
    /**
     * Content id last reported as MediaLoaded; cleared on a stop, session end or release, so
     * loading the same id again is reported again.
     */
    private var loadedContentId: String? = null
    private var adBreaks: List<CastAdBreak> = emptyList()
    private var playingAd = false
    private var activity: FragmentActivity? = null

    val events: Observable<CastEvent> = eventSubject
    val stateEvents: Observable<CastState> = stateSubject.distinctUntilChanged()

    fun watch() {
        // A second watch would add the listener and the subscription twice, so it returns while
        // already watching.
        if (statuses != null) return
        sessionManager.addSessionManagerListener(this, CastSession::class.java)
        statuses = statusHandler.getStatusUpdates().subscribe(::onStatus)
        // A session connected before watching started gets its attach, CONNECTED state and
        // Connected event here.
        sessionManager.currentCastSession?.takeIf { it.isConnected }?.let(::onConnected)
    }

    fun release() {
        sessionManager.removeSessionManagerListener(this, CastSession::class.java)
        statusHandler.detach()
        statuses?.dispose()
        statuses = null
        loadedContentId = null
        adBreaks = emptyList()
        playingAd = false
    }

    fun isConnected(): Boolean = sessionManager.currentCastSession?.isConnected == true
    fun currentContentId(): String? = sessionManager.currentCastSession?.remoteMediaClient?.mediaInfo?.contentId
    fun isPlaying(): Boolean = sessionManager.currentCastSession?.remoteMediaClient?.isPlaying == true
    fun deviceName(): String = sessionManager.currentCastSession?.castDevice?.friendlyName ?: ""

    fun attachActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    /** Opens the device chooser over the attached activity; choosing a device starts the session. */
    fun startSession() {
        // Does nothing until attachActivity has been called.
        val activity = activity ?: return
        MediaRouteChooserDialogFragment().apply {
            routeSelector = MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(appIdProvider.getAppId()))
                .build()
        }.show(activity.supportFragmentManager, "castRouteChooser")
    }

    /**
     * The true argument also stops casting on the receiver, not only the sender's session.
     */
    fun endSession() = sessionManager.endCurrentSession(true)

    private fun onConnected(session: CastSession) {
        statusHandler.attach(session.remoteMediaClient)
        stateSubject.onNext(CastState.CONNECTED)
        eventSubject.onNext(CastEvent.Connected(deviceName()))
    }

    private fun onEnded() {
        statusHandler.detach()
        loadedContentId = null
        adBreaks = emptyList()
        playingAd = false
        stateSubject.onNext(CastState.NOT_CONNECTED)
        eventSubject.onNext(CastEvent.Disconnected)
    }

    private fun onStatus(status: MediaStatus) {
        val contentId = status.mediaInfo?.contentId
        // Statuses with ids "a", "a", "b" give MediaLoaded for "a" once, then for "b"; a status
        // without media info reports none.
        if (contentId != null && contentId != loadedContentId) {
            loadedContentId = contentId
            eventSubject.onNext(CastEvent.MediaLoaded(contentId, deviceName()))
        }
        // Every status emits one player-state event and a Position, so subscribers see Playing
        // repeated for each playing status.
        eventSubject.onNext(
            when (status.playerState) {
                MediaStatus.PLAYER_STATE_PLAYING -> CastEvent.Playing
                MediaStatus.PLAYER_STATE_PAUSED -> CastEvent.Ready
                MediaStatus.PLAYER_STATE_BUFFERING, MediaStatus.PLAYER_STATE_LOADING -> CastEvent.Loading
                // Idle for an error gives Error and with no reason gives Idle; any other idle
                // reason gives Stopped and forgets the loaded id.
                MediaStatus.PLAYER_STATE_IDLE -> when (status.idleReason) {
                    MediaStatus.IDLE_REASON_ERROR -> CastEvent.Error
                    MediaStatus.IDLE_REASON_NONE -> CastEvent.Idle
                    else -> CastEvent.Stopped.also { loadedContentId = null }
                }
                else -> CastEvent.Unknown
            },
        )
        eventSubject.onNext(CastEvent.Position(status.streamPosition))
        onAdStatus(status)
    }

    /** The media's ad breaks when they change, and each start or end of the device's ad playback. */
    private fun onAdStatus(status: MediaStatus) {
        // Breaks are compared as lists of data classes, so AdBreakInfo is sent only when a field
        // changes; a break without clip ids counts 0 clips.
        val breaks = status.mediaInfo?.adBreaks.orEmpty()
            .map { CastAdBreak(it.id, it.playbackPositionInMs, it.durationInMs, it.breakClipIds?.size ?: 0) }
        if (breaks != adBreaks) {
            adBreaks = breaks
            eventSubject.onNext(CastEvent.AdBreakInfo(breaks))
        }
        // AdPlaybackStateChanged carries no value and is sent only when the ad flag flips.
        if (status.isPlayingAd != playingAd) {
            playingAd = status.isPlayingAd
            eventSubject.onNext(CastEvent.AdPlaybackStateChanged)
        }
    }

    /**
     * Only a fresh start passes through CONNECTING; a resume goes straight to CONNECTED.
     */
    override fun onSessionStarting(session: CastSession) = stateSubject.onNext(CastState.CONNECTING)
    override fun onSessionStarted(session: CastSession, sessionId: String) = onConnected(session)
    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = onConnected(session)
    override fun onSessionEnded(session: CastSession, error: Int) = onEnded()
    /**
     * A failed start sends Error and NOT_CONNECTED but no Disconnected.
     */
    override fun onSessionStartFailed(session: CastSession, error: Int) {
        eventSubject.onNext(CastEvent.Error)
        stateSubject.onNext(CastState.NOT_CONNECTED)
    }
    /**
     * Ending, resuming, a failed resume and a suspension leave state and events unchanged; only
     * onSessionEnded resets them.
     */
    override fun onSessionEnding(session: CastSession) = Unit
    override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
    override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
    override fun onSessionSuspended(session: CastSession, reason: Int) = Unit
}
