/*
 * Player container whose video loading, playback, up-next and orientation behaviour all live in a
 * VideoContainerPresenter, either passed in or created for each view. The view forwards window
 * attach and detach and lifecycle binding to the presenter. Its public properties delegate to the
 * presenter's own properties, so that state is held only in the presenter.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.presenter.VideoContainerPresenter
import com.veltavo.luna.presentation.presenter.VideoPresenter
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.utils.LunaOrientationListener
import com.veltavo.playerview.PlayerContainerView
import com.veltavo.videoplayer.common.core.FullScreenMode

/**
 * A Luna video container view that hands its video, up next and orientation handling to a [VideoContainerPresenter].
 */
class VideoContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val videoContainerPresenter: VideoContainerPresenter = VideoContainerPresenter()
) : PlayerContainerView(context, attrs, defStyleAttr), VideoPresenter by videoContainerPresenter {

    /**
     * Property-reference delegation sends reads and writes straight to the presenter's field, so
     * setOrientationChangeHandler and hasOrientationChangeHandler see exactly what the presenter
     * holds.
     */
    private var screenOrientationChangeHandler: ((Int, Boolean) -> Unit)? by videoContainerPresenter::screenOrientationChangeHandler

    var autoFetchNextVideo: Boolean by videoContainerPresenter::autoFetchNextVideo
    val upNextVideoSubject by videoContainerPresenter::upNextVideoSubject
    var autoPlayUpNext: Boolean by videoContainerPresenter::autoPlayUpNext

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs after super, so the view is already attached when the presenter reacts;
        // detaching follows the same order.
        videoContainerPresenter.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoContainerPresenter.onDetachedFromWindow()
    }

    override fun onOrientationChanged(orientation: LunaOrientationListener.Orientation, orientationLock: Boolean) = videoContainerPresenter.onOrientationChanged(orientation, orientationLock)

    fun attachToLifecycle(lifecycleOwner: LifecycleOwner) {
        // Binds the presenter to the lifecycle and then calls its attach hook directly, so it
        // starts without waiting for a window attach. setLifecycleOwner only binds.
        videoContainerPresenter.attachToLifecycle(this, lifecycleOwner)
        videoContainerPresenter.onAttachedToWindow()
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) = videoContainerPresenter.attachToLifecycle(this, lifecycleOwner)
    /**
     * Runs only the presenter's detach hook and leaves the view's own window state untouched.
     */
    fun detachFromLifecycle() = videoContainerPresenter.onDetachedFromWindow()

    fun setOrientationChangeHandler(listener: (Int, Boolean) -> Unit) {
        screenOrientationChangeHandler = listener
    }

    fun setPageRequestListener(pageRequestListener: PageRequestListener) {
        // Autoplay on the container is turned off before the presenter receives the page listener.
        setAutoPlayEnabled(false)
        videoContainerPresenter.setPageRequestListener(pageRequestListener)
    }

    override fun seekTo(timeInSeconds: Int) = videoContainerPresenter.seekTo(timeInSeconds)
    fun hasOrientationChangeHandler(): Boolean = screenOrientationChangeHandler != null

    override fun loadContent(channel: Channel?, scrollToVideoId: Boolean) = videoContainerPresenter.loadContent(channel, scrollToVideoId)
    override fun playVideo(video: Video, switchToFullScreen: Boolean, fromUpNext: Boolean) = videoContainerPresenter.playVideo(video, switchToFullScreen, fromUpNext)
    override fun dismissUpNext() = videoContainerPresenter.dismissUpNext()

    override fun getPlaybackEvents(): io.reactivex.Observable<FullScreenMode> = videoContainerPresenter.getPlaybackEvents()
}
