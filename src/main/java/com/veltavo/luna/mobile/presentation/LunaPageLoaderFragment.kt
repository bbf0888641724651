package com.veltavo.luna.mobile.presentation

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.veltavo.luna.core.models.presentation.ErrorPresentation
import com.veltavo.luna.features.ContentFeature
import com.veltavo.luna.mobile.R
import com.veltavo.luna.mobile.presentation.viewmodel.KeyEventViewModel
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.presentation.interfaces.Enablable
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.luna.templateengine.PageState
import com.veltavo.luna.utils.LunaOrientationListener
import com.veltavo.luna.utils.LunaOrientationListener.Orientation
import com.veltavo.luna.utils.LunaOrientationListener.Orientation.Landscape
import com.veltavo.luna.utils.LunaOrientationListener.Orientation.Portrait
import com.veltavo.luna.utils.ViewUtils
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.common.core.FullScreenMode
import com.veltavo.videoplayer.common.core.PictureInPictureMode
import com.veltavo.videoplayer.common.core.PlayerState
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_luna_page_loader.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

/**
 * Mobile implementation of [LunaPageLoaderBaseFragment] that handles swipe refresh,
 * orientation and playback management and error handling.
 */
class LunaPageLoaderFragment : LunaPageLoaderBaseFragment() {

    /**
     * Whether or not this fragment is being used on a tablet.
     */
    private var isTablet: Boolean = false

    /**
     * Reference to the visible video container, if any.
     */
    private var videoContainer: VideoContainerView? = null

    /**
     * Whether the last mode received in [onFullScreenModeChanged] was full screen.
     */
    var isFullScreen: Boolean = false

    /**
     * Timer used to keep the [SwipeRefreshLayout] refreshing for a minimum time. It is cancelled
     * when the fragment is paused otherwise the refresh icon will keep spinning.
     */
    var refreshTimer: CountDownTimer? = null

    /**
     * Key event view model shared with the activity.
     */
    private val fragmentViewModel: KeyEventViewModel by sharedViewModel()

    /**
     * Holds the subscriptions to the video container's full screen mode changes.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val featureManager: ContentFeature by inject()

    /**
     * Delegate for getting the orientation LiveData.
     */
    private val orientationEventListener: LunaOrientationListener by inject {
        parametersOf(lifecycle, context?.applicationContext)
    }

    /**
     * Delegation for player bridge
     */
    private val playerBridge: Enablable by inject()

    private val sessionTimerViewModel: SessionTimerViewModel =
        KoinJavaComponent.inject<SessionTimerViewModel>(SessionTimerViewModel::class.java).value

    /**
     * Returns the swipe refresh layout of this fragment's view.
     */
    fun getSwipeContainer(): ViewGroup {
        return swipeRefresh
    }

    override val pageContainer: ViewGroup
        get() = requireView().findViewById<ViewGroup>(R.id.pageContainer)!!

    /**
     * Start the presentation and configuration of the screen.
     *
     * @param savedInstanceState this [Fragment]'s last saved state. Used to restore this
     * [Fragment]'s state if it is restarting.
     * @return root view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Keep this fragment instance across configuration changes.
        retainInstance = true
        // Without an attached activity the fragment is treated as a phone.
        isTablet = activity?.let(DeviceUtils2::isTablet) ?: false

        return inflater.inflate(R.layout.fragment_luna_page_loader, container, false)
    }

    /**
     * Called when this [Fragment] is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are cleared on view destroy and again on destroy, since the retained
        // instance outlives its views.
        disposables.clear()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The swipe refresh timer is cancelled when pausing.
     */
    override fun onPause() {
        super.onPause()
        // Cancelling here stops a pending timer from touching the view while paused, and the
        // onFinish reset is run directly so the indicator does not keep spinning.
        refreshTimer?.run {
            cancel()
            onFinish()
        }
        refreshTimer = null
    }

    /**
     * Dismisses up next on the video container when stopping in picture-in-picture mode.
     */
    override fun onStop() {
        // Picture-in-picture is read before super.onStop so the activity mode is checked while
        // still stopping.
        if (isInPictureInPictureMode) {
            videoContainer?.dismissUpNext()
        }
        super.onStop()
    }

    override fun onPictureInPictureModeChanged(isInPip: Boolean) {
        // The view model gets the orientation update before the player switches its own
        // picture-in-picture mode.
        pageViewModel.setOrientation(isInPip)
        // keep the player's picture-in-picture mode in sync
        videoContainer?.pictureInPictureMode = if (isInPip) PictureInPictureMode.ENABLED
        else PictureInPictureMode.DISABLED
        super.onPictureInPictureModeChanged(isInPip)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The video container is searched only once the view has loaded, and only a visible one is
        // kept; a hidden or absent container is stored as null.
        ViewUtils.bindToLifecycle(
            rootView = view,
            lifecycle = viewLifecycleOwner.lifecycle,
            onLoaded = {
                val state =
                    ViewUtils.findView(view, VideoContainerView::class.java)?.takeIf { it.isVisible }
                attachVideoContainer(state)
            },
            onAttach = { videoContainer != null },
        )
        observeAll()
        setupSwipeRefresh()
    }

    override fun onRetry() {
        pageViewModel.emitReload()
    }

    /**
     * Observes the LiveData of the [pageViewModel] and the orientation listener.
     */
    private fun observeAll() {
        observeTemplateState()
        observeOrientation()
    }

    /**
     * Shows the spinner while loading and stops the swipe refresh indicator.
     */
    fun renderPageState(state: PageState) {
        progressSpinner.isVisible = state is PageState.Loading.Spinner
        refreshTimer?.cancel()
        // A Loaded state leaves a spinning swipe indicator spinning for 160ms before clearing it; any
        // other state clears it at once. The earlier timer is cancelled first so a stale timer
        // cannot clear a newer refresh.
        if (state is PageState.LoadingState.Loaded && swipeRefresh.isRefreshing) {
            // Keep the refresh indicator visible for 160ms.
            refreshTimer = object : CountDownTimer(160L, 160L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // The safe call guards against the timer finishing after the view is gone.
                    swipeRefresh?.isRefreshing = false
                }
            }.also(CountDownTimer::start)
        } else {
            swipeRefresh?.isRefreshing = false
        }
    }

    /**
     * Collects the key events and toggles the playback of [videoContainerView] when space is pressed.
     */
    fun observePlayerEvents(videoContainerView: VideoContainerView): Job {
        return viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            fragmentViewModel.keyEvents.collect { event ->
                when (event.first.code) {
                    // Only the space key is acted on; all other key codes are ignored.
                    KeyEvent.KEYCODE_SPACE -> handlePlayerState(videoContainerView)
                }
            }
        }
    }

    fun onFullScreenModeChanged(event: FullScreenMode) {
        this.isFullScreen = event == FullScreenMode.Fullscreen
        if (isFullScreenActive()) {
            // The !! assumes the orientation listener has already emitted a value; a full-screen
            // switch before any orientation reading throws here.
            applyOrientation(orientationEventListener.liveData.value!!)
        } else {
            setScreenOrientation(event)
        }
    }

    /**
     * Reloads the page when a swipe refresh is triggered.
     */
    fun onSwipeRefresh() {
        pageViewModel.reloadPage()
    }

    /**
     * Hides the error overlay when there is no error, otherwise shows the error overlay.
     */
    private fun onErrorState(state: ErrorPresentation) {
        when (state) {
            is ErrorPresentation.None -> {
                errorOverlayContainer.isVisible = false
            }

            else -> {
                // The video container is detached before the error overlay replaces any previous
                // overlay content.
                videoContainer?.detachFromLifecycle()
                showErrorOverlay(state)
            }
        }
    }

    /**
     * Dismisses up next on the video container.
     */
    private fun onVideoRestart(unit: Unit) {
        videoContainer?.dismissUpNext()
    }

    /**
     * Applies the observed orientation to the activity as an activity orientation.
     */
    private fun onVideoOrientationChanged(orientation: Orientation) {
        activity?.requestedOrientation = orientation.toActivityOrientation()
    }

    /**
     * Shows or hides the page content.
     */
    private fun onPageContentVisible(show: Boolean) {
        pageContent.isVisible = show
    }

    /**
     * Toggles the playback depending on the current player state.
     */
    private fun handlePlayerState(videoContainerView: VideoContainerView) = when (videoContainerView.playerState) {
        // Playback toggling is delegated to the container; states other than Playing and Paused do
        // nothing.
        PlayerState.Playing -> videoContainerView.onPlaying()
        PlayerState.Paused -> videoContainerView.onPaused()
        else -> {
            /**
             * no op
             */
        }
    }

    /**
     * Observes the orientation LiveData of the page view model and of the orientation listener.
     */
    private fun observeOrientation() {
        pageViewModel.orientationLive.observe(viewLifecycleOwner, ::onVideoOrientationChanged)
        pageViewModel.rotationLive.observe(viewLifecycleOwner, ::onVideoRestart)
        orientationEventListener.liveData.observe(viewLifecycleOwner, ::onDeviceOrientationChanged)
    }

    /**
     * Observe the [PageState] changes in the [pageViewModel]
     */
    private fun observeTemplateState() = with(pageViewModel) {
        // swipe refresh
        loadingStateLiveData.observe(viewLifecycleOwner, ::updateSwipeRefresh)

        // render the given state
        loadingStateLiveData.observe(viewLifecycleOwner, ::renderPageState)

        // toggle page content
        loadingLive.observe(viewLifecycleOwner, ::onPageContentVisible)

        // error state
        viewStateLiveData.observe(viewLifecycleOwner, ::onErrorState)
    }

    /**
     * Enables the swipe layout only when the page view is loaded and the page is not loading.
     */
    private fun updateSwipeRefresh(state: PageState) {
        val isPageLoaded = pageView?.isLoaded() == true
        // true only when the page view is loaded and the state is not loading
        val isLoadingMoreData = state != PageState.Loading.Spinner && isPageLoaded
        swipeRefresh.isEnabled = isLoadingMoreData
    }

    private fun setScreenOrientation(event: FullScreenMode) {
        // Landscape is only requested for full screen outside picture-in-picture; every other
        // mode, including full screen while in picture-in-picture, falls back to sensor portrait.
        activity?.requestedOrientation = if (event == FullScreenMode.Fullscreen && !isInPictureInPictureMode) {
            android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    /**
     * Convert orientation to screen orientation for activity
     */
    private fun Orientation.toActivityOrientation() = when (this) {
        is Landscape.Sensor -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        is Landscape.Reverse -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        is Portrait.Reverse -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        is Portrait.Sensor -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * Subscribes to the full screen mode changes of the video container.
     */
    private fun subscribePlayerFullScreen() {
        videoContainer?.getPlaybackEvents()?.run {
            subscribe(::onFullScreenModeChanged)?.addTo(disposables)
        }
    }

    /**
     * Stores the given [VideoContainerView], enables the orientation listener on tablets and
     * observes the events of the video container.
     */
    private fun attachVideoContainer(videoContainerView: VideoContainerView?) {
        videoContainer = videoContainerView
        // The orientation listener is only turned on for tablets; on phones the device orientation
        // observer still exists but the listener is never enabled here.
        if (isTablet) {
            orientationEventListener.enable(requireContext())
        }
        // Subscribing happens after videoContainer is set, because subscribePlayerFullScreen reads
        // the field rather than the argument.
        subscribePlayerFullScreen()
        videoContainerView?.run {
            // disable swipe refresh during video play
            swipeRefresh.isEnabled = false
            // The returned Job is not kept, so collection lasts as long as the view lifecycle scope
            // and a new one is started for each attach.
            observePlayerEvents(this)
        }
    }

    /**
     * Configures the swipe layout to trigger the swipe refresh
     */
    private fun setupSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.swipe_refresh_schema)
        swipeRefresh.setOnRefreshListener(::onSwipeRefresh)
        // Checked again once the page's list is laid out (the page's refresh signal), when it has reached its top.
        uiEvents.observe(viewLifecycleOwner) { pageViewModel.loadingStateLiveData.value?.let(::updateSwipeRefresh) }
    }

    /**
     * Creates an error view overlay
     */
    private fun showErrorOverlay(presentation: ErrorPresentation) {
        val errorView =
            featureManager.content.createErrorView(errorOverlayContainer, presentation) {
                // Retrying from the error view reloads through the same path as a swipe refresh.
                pageViewModel.reloadPage()
            }
        with(errorOverlayContainer) {
            // Old error views are removed first so only one overlay child exists at a time.
            removeAllViews()
            addView(errorView)
            isVisible = true
        }
    }

    /**
     * Check if the handler is attached, which indicate the view is in full screen
     */
    private fun isViewFullScreen(videoContainerView: VideoContainerView?): Boolean {
        // A null container counts as not full screen.
        return videoContainerView?.hasOrientationChangeHandler() ?: false
    }

    private fun isFullScreenActive(): Boolean {
        return isViewFullScreen(videoContainer)
    }

    private val isInPictureInPictureMode: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.isInPictureInPictureMode ?: false
        } else false

    private fun onDeviceOrientationChanged(orientation: Orientation) {
        // Currently does not support PIP mode rotation
        if (isInPictureInPictureMode) return
        // When the container has an orientation change handler, rotation goes straight to the
        // player instead of the page view model, so the page layout is not rebuilt under
        // full-screen playback.
        if (isFullScreenActive()) {
            applyOrientation(orientation)
        } else {
            pageViewModel.onOrientationChanged(orientation)
        }
    }

    private fun applyOrientation(orientation: Orientation) {
        // Controls are enabled only outside player full screen and only while the player bridge
        // reports itself enabled.
        val enablePlayerControls = !isFullScreen && playerBridge.isEnabled
        videoContainer?.onOrientationChanged(orientation, enablePlayerControls)
    }

    companion object
}
