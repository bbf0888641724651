/*
 * Drives a VideoContainerView. attachToLifecycle stores the view and initialises its player once.
 * onAttachedToWindow and onDetachedFromWindow start and stop the subscriptions that track the up
 * next video and react to playback ending. The play methods prepare media items on the stored
 * view. Every method that needs the view returns or does nothing until attachToLifecycle has run.
 * Orientation changes go to screenOrientationChangeHandler or, when none is set, straight to the
 * view's full screen mode.
 */
package com.veltavo.luna.presentation.presenter

import android.content.pm.ActivityInfo
import androidx.lifecycle.LifecycleOwner
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.utils.LunaOrientationListener
import com.veltavo.playerview.PlayerContainerView.Companion.toMediaItem
import com.veltavo.playerview.PlayerViewConfig
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.FullScreenMode
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.PluginRegistry
import com.veltavo.videoplayer.common.providers.ContentResolver
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.core.context.GlobalContext

/**
 * Runs a page's video container: starts its player with the lifecycle it is given, plays the
 * page's videos and channels, plays the up next video when one ends (if [autoPlayUpNext]) and
 * hands rotations to the screen's orientation handler while one is set.
 */
class VideoContainerPresenter : VideoPresenter {
    /** Called with the activity orientation to apply and whether the controls stay locked. */
    var screenOrientationChangeHandler: ((Int, Boolean) -> Unit)? = null
    /**
     * When playback ends with no up next video, this asks the page request listener for a new page
     * with a null request.
     */
    var autoFetchNextVideo: Boolean = false
    /**
     * Gates every reaction to the Ended state: false means neither the up next video plays nor a
     * next page is fetched.
     */
    var autoPlayUpNext: Boolean = true

    /** The video that plays after the current one. */
    val upNextVideoSubject: PublishSubject<Video> = PublishSubject.create()

    private var view: VideoContainerView? = null
    private var pageRequestListener: PageRequestListener? = null
    /**
     * Set by the subject's emissions while attached, and cleared when it plays or is dismissed, so
     * an ended video doesn't replay the same up next one.
     */
    private var upNext: Video? = null
    private val disposables = CompositeDisposable()

    fun attachToLifecycle(view: VideoContainerView, lifecycleOwner: LifecycleOwner) {
        this.view = view
        // A view that is already initialised keeps its player; only the stored view changes, and
        // the new lifecycleOwner is not applied.
        if (!view.isInitialized()) {
            // The SDK's video plugins (those the app registered, and the metadata of its sources)
            // play along; the PluginRegistry the app binds is the offline player's (empty) one.
            val videoPlugins = GlobalContext.getOrNull()?.getOrNull<LunaSdk>()?.videoPlugins
            videoPlugins?.let { view.appMetadataSource = it::appMetadata }
            // Starts with no media items; content comes later through playVideo, loadContent or
            // loadVideo. Without a Koin context the content resolver is null and the registry has
            // no plugins.
            view.initialisePlayer(
                mediaItems = emptyList(),
                lifecycleOwner = lifecycleOwner,
                contentResolver = GlobalContext.getOrNull()?.getOrNull<ContentResolver>(),
                pluginRegistry = PluginRegistry().apply { videoPlugins?.pluginFactories?.forEach { register(it) } },
                config = PlayerViewConfig(autoPlay = view.autoPlayEnabled)
            )
        }
    }

    fun onAttachedToWindow() {
        val container = view ?: return
        // Clears first, so repeated attach calls don't stack duplicate subscriptions.
        disposables.clear()
        disposables.add(upNextVideoSubject.subscribe { upNext = it })
        disposables.add(container.playerStateObservable.subscribe { state ->
            if (state == PlayerState.Ended && autoPlayUpNext) {
                // When playback ends and upNext is set, it plays without going full screen and is
                // cleared. When upNext is null and autoFetchNextVideo is true, the listener gets
                // onPageRequest(null). Otherwise nothing happens.
                upNext?.let { playVideo(it, switchToFullScreen = false, fromUpNext = true) }
                    ?: if (autoFetchNextVideo) pageRequestListener?.onPageRequest(null) else Unit
            }
        })
    }

    fun onDetachedFromWindow() {
        // Stops both subscriptions, so up next emissions made while detached are not recorded.
        disposables.clear()
        view?.pausePlayback()
    }

    fun onOrientationChanged(orientation: LunaOrientationListener.Orientation, orientationLock: Boolean) {
        val handler = screenOrientationChangeHandler
        // With no handler the presenter switches the view itself: landscape goes full screen and
        // anything else goes portrait, unless orientationLock keeps the current mode.
        if (handler == null) {
            view?.let { container ->
                val mode = if (orientation is LunaOrientationListener.Orientation.Landscape) FullScreenMode.Fullscreen else FullScreenMode.Portrait
                if (!orientationLock) container.updateFullScreenMode(mode, 0)
            }
            return
        }
        // The handler gets an ActivityInfo orientation constant, not the listener's orientation.
        handler(orientation.toActivityOrientation(), orientationLock)
    }

    fun setPageRequestListener(pageRequestListener: PageRequestListener) {
        this.pageRequestListener = pageRequestListener
    }

    fun seekTo(timeInSeconds: Int) {
        // The view takes milliseconds: 90 seconds becomes 90000.
        view?.seekToPosition(timeInSeconds * 1000L)
    }

    /** Plays the channel's current video, when it has one. */
    fun loadContent(channel: Channel?, scrollToVideoId: Boolean) {
        // A null channel, or one without an active video, leaves playback as it is.
        channel?.activeVideo?.let { playVideo(it, switchToFullScreen = false, fromUpNext = false) }
    }

    fun playVideo(video: Video, switchToFullScreen: Boolean, fromUpNext: Boolean) {
        val container = view ?: return
        // Clearing upNext here keeps the Ended handler from playing it again when this video ends.
        if (fromUpNext) upNext = null
        if (switchToFullScreen) container.updateFullScreenMode(FullScreenMode.Fullscreen, 0)
        container.prepare(video.toMediaItem())
    }

    override fun loadVideo(videoId: String?, z: Boolean) {
        val id = videoId ?: return
        // A null id leaves the current playback as it is.
        view?.prepare(MediaItem2(id = id))
    }

    fun dismissUpNext() {
        upNext = null
    }

    /**
     * Before attachToLifecycle the stream is empty and completes at once, so a caller that
     * subscribes early gets no later modes.
     */
    fun getPlaybackEvents(): Observable<FullScreenMode> =
        view?.observeFullScreenMode() ?: Observable.empty()

    private fun LunaOrientationListener.Orientation.toActivityOrientation(): Int = when (this) {
        // Reverse is checked first so it gets the fixed reverse landscape. Any other Landscape
        // lets the sensor pick between the two landscapes, and every other orientation gets sensor
        // portrait.
        LunaOrientationListener.Orientation.Landscape.Reverse -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        is LunaOrientationListener.Orientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}
