package com.veltavo.playerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.errors.BaseErrorView
import com.veltavo.errors.ErrorActions
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.utils.LunaOrientationListener
import com.veltavo.playnext.PlayNextEvent
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.FullScreenMode
import com.veltavo.videoplayer.common.core.NextTrigger
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PictureInPictureMode
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A [PlayerView] for pages: it plays the pages' videos and channels, follows the device's
 * orientation into full screen and back, and keeps the last player state for the page's key
 * handling. Page containers override the content calls to add their up next handling.
 *
 * At the end of an item that its playlist follows with another, the up next card offers that one: it plays when
 * the countdown ends or the card is clicked (the playlist's owner plays the clicked one), and the card's close
 * control ends the item without it. An item that fails shows the app's player error view, whose button loads it again.
 */
open class PlayerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    /** Whether a loaded item starts playing at once. */
    var autoPlayEnabled: Boolean = true
        private set

    var pictureInPictureMode: PictureInPictureMode = PictureInPictureMode.DISABLED

    /** The player's last state; null before anything was loaded. */
    val playerState: PlayerState?
        get() = lastState

    private var lastState: PlayerState? = null

    /** The play next overlay's events (displayed, dismissed...). */
    val overlayPlayNextSubject: PublishSubject<PlayNextEvent> = PublishSubject.create()
    val overlayPlayNextEvents: Observable<PlayNextEvent> get() = overlayPlayNextSubject.hide()

    private val upNextTitle = TextView(context).apply { setOnClickListener { playUpNext(clicked = true) } }
    private val upNextClose = TextView(context).apply {
        id = R.id.play_next_close_layout
        setText(R.string.player_up_next_close)
        setOnClickListener {
            hideUpNext()
            completeItem(willPlayNextItem = false)
        }
    }
    private val upNextCard = LinearLayout(context).apply {
        visibility = GONE
        addView(upNextTitle)
        addView(upNextClose)
    }
    private val upNextCountdown = Runnable { playUpNext(clicked = false) }

    /** The app's player error view (dplus_player_error_view), shown over the video when an item fails. */
    private val errorView = (LayoutInflater.from(context).inflate(R.layout.dplus_player_error_view, this, false) as BaseErrorView).apply {
        visibility = GONE
        errorActions = object : ErrorActions {
            /** Loads the failed item again. */
            override fun onRetry() {
                getCurrentItem()?.let { prepare(it) }
            }

            override fun onDismiss() {}

            override fun onBack() {}
        }
    }

    init {
        addView(upNextCard, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        addView(errorView)
        playerStateObservable.subscribe {
            lastState = it
            if (it is PlayerState.Loading) {
                hideUpNext()
                errorView.visibility = GONE
            }
            if (it is PlayerState.Error) showError(it.error?.message ?: it.message.orEmpty())
        }
    }

    /** Shows the error view with the error's code; its button retries. */
    private fun showError(errorCode: String) {
        errorView.visibility = VISIBLE
        errorView.showErrorCode(true, errorCode)
        errorView.setupButtonClickListener(errorCode)
    }

    override fun onItemEnded() {
        val next = nextItem() ?: return completeItem(willPlayNextItem = false)
        upNextTitle.text = context.getString(R.string.player_up_next, next.title.orEmpty())
        upNextCard.visibility = VISIBLE
        overlayPlayNextSubject.onNext(PlayNextEvent.Displayed)
        overlayPlayNextSubject.onNext(PlayNextEvent.OverlayVisible)
        postDelayed(upNextCountdown, UP_NEXT_COUNTDOWN_MS)
    }

    private fun playUpNext(clicked: Boolean) {
        val next = nextItem() ?: return
        hideUpNext()
        overlayPlayNextSubject.onNext(PlayNextEvent.PlayNextTriggered)
        completeItem(willPlayNextItem = true)
        if (clicked) upNextClickedSubject.onNext(next) else playNext(PlaybackTrigger.AUTO, NextTrigger.END_CARD)
    }

    private fun hideUpNext() {
        removeCallbacks(upNextCountdown)
        upNextCard.visibility = GONE
    }

    /** Whether an ad overlay (a pause ad...) shows over the player; ad plugins post to it. */
    val adOverlaySubject: PublishSubject<Boolean> = PublishSubject.create()

    fun getAdOverlayObservable(): Observable<Boolean> = adOverlaySubject.hide()

    /** Runs [block] with the view that holds the player's overlays (up next, pause ad, titles). */
    fun doOnPlayerView(block: (View) -> Unit) = block(this)

    fun setAutoPlayEnabled(enabled: Boolean) {
        autoPlayEnabled = enabled
    }

    /** Landscape turns the player to full screen, portrait back; [orientationLock] keeps the mode. */
    open fun onOrientationChanged(orientation: LunaOrientationListener.Orientation, orientationLock: Boolean) {
        if (orientationLock) return
        val mode = if (orientation is LunaOrientationListener.Orientation.Landscape) FullScreenMode.Fullscreen else FullScreenMode.Portrait
        updateFullScreenMode(mode, 0)
    }

    open fun seekTo(timeInSeconds: Int) {
        seekToPosition(timeInSeconds * 1000L)
    }

    /** Plays the channel's current video, when it has one. */
    open fun loadContent(channel: Channel?, scrollToVideoId: Boolean) {
        channel?.activeVideo?.let { playVideo(it, switchToFullScreen = false, fromUpNext = false) }
    }

    open fun playVideo(video: Video, switchToFullScreen: Boolean, fromUpNext: Boolean) {
        if (switchToFullScreen) updateFullScreenMode(FullScreenMode.Fullscreen, 0)
        prepare(video.toMediaItem())
    }

    open fun dismissUpNext() {}

    /** The player's screen modes, as the user's full screen control and the rotations change them. */
    open fun getPlaybackEvents(): Observable<FullScreenMode> = observeFullScreenMode()

    /** The space key while playing: pause. */
    fun onPlaying() = pausePlayback()

    /** The space key while paused: play. */
    fun onPaused() = resumePlayback()

    companion object {
        private const val UP_NEXT_COUNTDOWN_MS = 5_000L

        /** The player's content model for a page's video. */
        fun Video.toMediaItem(): MediaItem2 = MediaItem2(
            id = id,
            title = name,
            vod = !isLive,
            details = MediaItem2.MediaItemDetails(title = name, subtitle = secondaryTitle, genre = null),
        )
    }
}
