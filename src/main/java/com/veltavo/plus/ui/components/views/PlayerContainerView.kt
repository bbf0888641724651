/*
 * Hosts a video player, an error overlay, a sports-event overlay and an "are you still watching"
 * overlay in one FrameLayout, and switches their visibility as view-model events arrive.
 * initialise must run before loadChannel or loadVideo; until then both view models are null and
 * the loads only log. Player events from VideoPlayerViewModel choose which layer is shown. Rating
 * state and events from VideoRatingsViewModel update child views inside the player overlay, which
 * are looked up through doOnPlayerView. Session timer events either pause playback behind the
 * prompt or resume it, and the shared prompt dialog is dismissed when the view is detached.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.databinding.PlayerContainerViewBinding
import com.veltavo.plus.features.sessiontimer.overlays.ui.OverlaySizing
import com.veltavo.plus.features.sessiontimer.overlays.ui.SessionPromptDialog
import com.veltavo.plus.features.sessiontimer.presentation.models.SessionTimerModel
import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import com.veltavo.plus.presentation.viewmodel.VideoRatingsViewModel
import com.veltavo.plus.presentation.viewmodel.event.VideoRatingEvent
import com.veltavo.plus.presentation.viewmodel.model.PlayerModel
import com.veltavo.plus.presentation.viewmodel.player.VideoPlayerViewModel
import com.veltavo.plus.presentation.viewmodel.state.ContentRatingOverlayState
import com.veltavo.plus.presentation.viewmodel.state.ViewState
import com.veltavo.plus.ui.components.utils.LifecycleScopeLauncher
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PlayerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * viewModelStoreOwner must be a ComponentActivity or a Fragment, because initialise resolves
     * the view models by type and throws IllegalArgumentException for any other owner.
     */
    data class InitialisationData(
        val viewModelStoreOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner,
        val autoPlayNextListener: PageRequestListener?,
        val fromDeeplinkedPageLoad: Boolean,
    )

    /**
     * Inflating with attachToParent set to true adds the layout as this FrameLayout's child, so
     * the views below are its direct content.
     */
    private val binding = PlayerContainerViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val areYouWatchingOverlay
        get() = binding.areYouStillWatching

    private val videoContainerView: VideoContainerView
        get() = binding.videoContainerView

    private val errorOverlayView: PlayerErrorOverlayView
        get() = binding.errorOverlayView

    private val sportsEventOverlay: PlayerEventDetailOverlayView
        get() = binding.sportsOverlayView

    /**
     * One dialog instance is created with the view and shared by the player-view callback, the
     * session state collector and onDetachedFromWindow, so its isShowing checks all see the same
     * state.
     */
    private val sessionPromptDialog = SessionPromptDialog(context, R.style.SessionPromptDialogTheme)

    /**
     * These child references stay null until the player-view callbacks find them; every use goes
     * through a safe call, so early events are ignored.
     */
    private var pauseAdRoot: View? = null
    private var playNextCloseLayout: View? = null
    private var contentRatingOverlay: MotionLayout? = null
    private var playerTitle: TextView? = null
    /**
     * Set once by observeViewModelFlows so that repeated showVideo calls do not register the
     * rating observers and collectors again.
     */
    private var viewModelFlowsObserved = false

    private var mainViewModel: VideoRatingsViewModel? = null
    private var playerViewModel: VideoPlayerViewModel? = null
    /**
     * Both lateinit fields are read by the collectors and callbacks; reading them before
     * initialise assigns them throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModelStoreOwner: ViewModelStoreOwner
    private lateinit var lifecycleOwner: LifecycleOwner

    fun initialise(data: InitialisationData) {
        // viewModel returns a Koin Lazy, and .value resolves it here, scoped to the activity or
        // fragment that was passed in.
        playerViewModel = when (val autoViewModelStoreOwner = data.viewModelStoreOwner) {
            is ComponentActivity -> autoViewModelStoreOwner.viewModel<VideoPlayerViewModel>()
            is Fragment -> autoViewModelStoreOwner.viewModel<VideoPlayerViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        mainViewModel = when (val autoViewModelStoreOwner = data.viewModelStoreOwner) {
            is ComponentActivity -> autoViewModelStoreOwner.viewModel<VideoRatingsViewModel>()
            is Fragment -> autoViewModelStoreOwner.viewModel<VideoRatingsViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        // These two assignments must come before observePlayerModels, which launches in
        // lifecycleOwner and later reads viewModelStoreOwner when it builds overlay data.
        lifecycleOwner = data.lifecycleOwner
        viewModelStoreOwner = data.viewModelStoreOwner

        observePlayerModels(data.autoPlayNextListener, data.fromDeeplinkedPageLoad)
        // Gives the view model the container's player state stream before the session observers
        // are set up.
        playerViewModel?.bindPlayer(videoContainerView.getPlayerStateObservable())
        observeSessionState(data.lifecycleOwner)
        observeSessionTimer()
    }

    /**
     * When initialise has not run, the safe call yields null and the elvis branch only logs.
     */
    fun loadChannel(channel: Channel, onChannelLoadedCallback: (videoContainerView: VideoContainerView) -> Unit) {
        playerViewModel?.loadVideo(
            channel,
            context.resources.getBoolean(R.bool.isOpenBrowseEnabled),
            onChannelLoadedCallback
        ) ?: Timber.d("PlayerContainerView not initialized")
    }

    fun loadVideo(
        video: Video,
        fromDeepLinkedPageLoad: Boolean,
        isBrowseOpenEnabled: Boolean,
        onVideoLoadedCallback: (videoContainerView: VideoContainerView) -> Unit
    ) {
        // The browse flag is true only when the resource flag is true and the caller passes false;
        // for example resource true with argument true yields false.
        playerViewModel?.loadStream(
            video,
            context.resources.getBoolean(R.bool.isOpenBrowseEnabled) && !isBrowseOpenEnabled,
            fromDeepLinkedPageLoad,
            onVideoLoadedCallback
        ) ?: Timber.d("PlayerContainerView not initialized")
    }

    private fun observePlayerModels(autoPlayNextListener: PageRequestListener?, fromDeepLinkedPageLoad: Boolean) {
        LifecycleScopeLauncher.launchInScope(lifecycleOwner) {
            // collect handles one PlayerModel at a time, so each branch finishes its view updates
            // before the next model is taken.
            playerViewModel?.getPlayerEvents()?.collect { playerModel ->
                when (playerModel) {
                    is PlayerModel.ChannelLoaded -> {
                        // showVideo is called for every Channel or Video event; the rating observers
                        // and their two collectors are set up only on the first load and live as
                        // long as the lifecycle scope.
                        showVideo(lifecycleOwner, autoPlayNextListener = autoPlayNextListener)
                        videoContainerView.loadContent(
                            channel = playerModel.track,
                            scrollToVideoId = fromDeepLinkedPageLoad
                        )
                        // For a channel the callback runs before the fullscreen state is pushed;
                        // the VideoLoaded branch below does the opposite.
                        playerModel.callback.invoke(videoContainerView)
                        videoContainerView.isFullScreen().let {
                            playerViewModel?.setFullscreen(it)
                        }
                    }
                    is PlayerModel.VideoLoaded -> {
                        showVideo(lifecycleOwner, autoPlayNextListener = autoPlayNextListener)
                        // Autoplay is set before playVideo so that it applies to the video being
                        // started.
                        videoContainerView.setAutoPlayEnabled(playerModel.autoPlay)
                        videoContainerView.playVideo(
                            video = playerModel.video,
                            switchToFullScreen = false,
                            fromUpNext = false
                        )
                        // Runs after playVideo so that the player-view callback can find the title
                        // and rating overlay of the new playback.
                        bindVideoOverlays(playerModel.video)
                        playerViewModel?.setFullscreen(videoContainerView.isFullScreen())
                        playerModel.callback.invoke(videoContainerView)
                    }
                    is PlayerModel.ContentLoaded -> {
                        // A ContentLoaded model shows the error overlay, using thumbnailId as its
                        // image and contentId as its asset.
                        showErrorOverlay(
                            errorViewModel = PlayerErrorOverlayView.InitialisationData(
                                viewModelStoreOwner = viewModelStoreOwner,
                                lifecycleOwner = lifecycleOwner,
                                overlayImageUrl = playerModel.thumbnailId,
                                giAsset = playerModel.contentId
                            )
                        )
                    }
                    is PlayerModel.PlayerModelData -> {
                        // isListedAsLive is true only for VideoType.LIVE; the overlay gets no
                        // image URL, and the event name is passed as the centre logo.
                        showSportsEventOverlay(
                            eventData = PlayerEventDetailOverlayView.InitialisationData(
                                viewModelStoreOwner = viewModelStoreOwner,
                                lifecycleOwner = lifecycleOwner,
                                overlayImageUrl = null,
                                leftLogoImage = playerModel.firstLogo,
                                centerLogoImage = playerModel.eventName,
                                rightLogoImage = playerModel.secondLogo,
                                sportsEventVideoType = playerModel.videoType,
                                vodDuration = playerModel.footerInfo,
                                giAsset = playerModel.contentIdentifier,
                                isListedAsLive = playerModel.videoType == VideoType.LIVE,
                                scheduleStart = playerModel.epgStartTime,
                                scheduleEnd = playerModel.epgEndTime,
                                isDolbyAtmos = playerModel.hasDolbyAtmos,
                                isPlaybackAllowed = playerModel.isWatchEnabled
                            )
                        )
                    }
                }
            }
        }
    }

    private fun showVideo(
        lifecycleOwner: LifecycleOwner,
        autoPlayNextListener: PageRequestListener?
    ) {
        // Both overlays are hidden, but the are-you-still-watching overlay is left as it is; only
        // the session Expired path hides that one.
        errorOverlayView.setVisibility(View.INVISIBLE)
        sportsEventOverlay.setVisibility(View.INVISIBLE)
        videoContainerView.setVisibility(View.VISIBLE)
        observeViewModelFlows(lifecycleOwner)
        // A null listener leaves any listener set by an earlier load in place.
        autoPlayNextListener?.let {
            videoContainerView.setPageRequestListener(autoPlayNextListener)
        }
        videoContainerView.setLifecycleOwner(lifecycleOwner)
    }

    private fun bindVideoOverlays(video: Video) {
        // Ratings are requested only after the views have been captured, so a later Visible event
        // can find contentRatingOverlay.
        videoContainerView.doOnPlayerView { overlay ->
            playerTitle = overlay.findViewById(R.id.player_title)
            contentRatingOverlay = overlay.findViewById(R.id.contentRatingOverlay)
            mainViewModel?.updateRatings(video)
        }
    }

    /**
     * Only the video container is hidden, so an error overlay shown earlier stays visible under
     * this one.
     */
    private fun showSportsEventOverlay(eventData: PlayerEventDetailOverlayView.InitialisationData) {
        videoContainerView.setVisibility(View.INVISIBLE)
        sportsEventOverlay.setVisibility(View.VISIBLE)
        sportsEventOverlay.bindData(eventData)
    }

    /**
     * As with the sports overlay, the other overlay's visibility is not reset here.
     */
    private fun showErrorOverlay(errorViewModel: PlayerErrorOverlayView.InitialisationData) {
        videoContainerView.setVisibility(View.INVISIBLE)
        errorOverlayView.setVisibility(View.VISIBLE)
        errorOverlayView.bind(errorViewModel)
    }

    private fun observeSessionTimer() {
        // The player-view callback captures the play-next close layout and pause-ad root, calls
        // release both at once and on each overlay click, and sizes the prompt overlay to match
        // the player.
        videoContainerView.doOnPlayerView { overlay ->
            playNextCloseLayout = overlay.findViewById(R.id.play_next_close_layout)
            playerViewModel?.release()
            overlay.setOnClickListener {
                playerViewModel?.release()
            }
            pauseAdRoot = overlay.findViewById(R.id.pause_ad_root)
            // Match sizing of overlay to video container
            OverlaySizing.matchVideoContainerSize(areYouWatchingOverlay, videoContainerView)
            // Only while playing: on a tablet with no dialog open, the video is hidden and the
            // dialog shown; otherwise an open dialog is dismissed; on a phone with no dialog open,
            // nothing happens.
            if (playerViewModel?.isPlaying() == true) {
                if (DeviceUtils2.isTablet(context) && !sessionPromptDialog.isShowing) {
                    videoContainerView.setVisibility(View.INVISIBLE)
                    sessionPromptDialog.show()
                } else if (sessionPromptDialog.isShowing) {
                    sessionPromptDialog.dismiss()
                }
            }
        }
    }

    private fun observeSessionState(lifecycleOwner: LifecycleOwner) {
        LifecycleScopeLauncher.launchInScope(lifecycleOwner) {
            // collectLatest cancels the handling of the previous state if a new one arrives before
            // that handling finishes.
            playerViewModel?.getSessionTimerEvents()?.collectLatest { state ->
                when (state) {
                    // Stopped raises the prompt; states other than Stopped and Expired are
                    // ignored.
                    SessionTimerModel.Stopped -> {
                        showAreYouStillWatching()
                    }
                    // Expired closes the tablet dialog, then hides the prompt overlay, shows the
                    // video and resumes playback.
                    SessionTimerModel.Expired -> {
                        if (DeviceUtils2.isTablet(context)) {
                            if (sessionPromptDialog.isShowing) {
                                sessionPromptDialog.dismiss()
                            }
                        }
                        videoContainerView.setVisibility(View.VISIBLE)
                        areYouWatchingOverlay.setVisibility(View.INVISIBLE)
                        videoContainerView.resumePlayback()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Dismissing here keeps the dialog from staying open after the view has left its window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (sessionPromptDialog.isShowing) {
            sessionPromptDialog.dismiss()
        }
    }

    private fun showAreYouStillWatching() {
        // When ratings content is loaded, a simulated click on the play-next close layout closes
        // it first; if that layout has not been found yet, nothing is clicked.
        if (mainViewModel?.isContentLoaded() == true) {
            playNextCloseLayout?.performClick()
        }
        // Match sizing of overlay to video container
        OverlaySizing.matchVideoContainerSize(areYouWatchingOverlay, videoContainerView)
        // Playback is paused before the video is hidden, and focus moves to the overlay so that
        // key input reaches it.
        videoContainerView.pausePlayback()
        areYouWatchingOverlay.setVisibility(View.VISIBLE)
        videoContainerView.setVisibility(View.INVISIBLE)
        areYouWatchingOverlay.requestFocus()
        if (DeviceUtils2.isTablet(context)) {
            sessionPromptDialog.show()
        }
    }

    private fun observeViewModelFlows(lifecycleOwner: LifecycleOwner) {
        // Because of this guard, only the lifecycleOwner from the first call is used for the
        // collectors below.
        if (viewModelFlowsObserved) return
        viewModelFlowsObserved = true
        // Passes five of the container's event sources to the ratings view model: session start,
        // ad events, up-next video, play-next and controls visibility.
        mainViewModel?.let { videoRatingsViewModel ->
            videoRatingsViewModel.observeSessionStart(videoContainerView.getSessionStartObservable())
            videoRatingsViewModel.observeAdClicks(videoContainerView.getAdEventObservable())
            videoRatingsViewModel.observeUpNextVideo(videoContainerView.upNextVideoSubject)
            videoRatingsViewModel.observePlayNext(videoContainerView.overlayPlayNextEvents)
            videoRatingsViewModel.observeVisibility(videoContainerView.getControlsVisibilityObservable())
        }
        LifecycleScopeLauncher.launchInScope(lifecycleOwner) {
            // VideoLoaded refreshes the overlay views inside the player, RatingsLoaded fills the
            // end-card rating, and any other state only logs.
            mainViewModel?.stateFlow?.collect { state ->
                when (state) {
                    is ViewState.VideoLoaded -> {
                        updateEndCardState(
                            overlayState = state.overlayState,
                            ratingsPair = state.pair
                        )
                    }
                    is ViewState.RatingsLoaded -> {
                        setUpEndCardRating(state.pair)
                    }
                    else -> Timber.d("No Video state")
                }
            }
        }
        // This second collector runs alongside the state collector in its own coroutine; only
        // Visible events affect the UI.
        LifecycleScopeLauncher.launchInScope(lifecycleOwner) {
            mainViewModel?.events?.collect { event ->
                if(event == VideoRatingEvent.Visible)
                {
                    // The rating overlay is made visible before its transition runs; a null overlay,
                    // before bindVideoOverlays has found it, ignores the event.
                    contentRatingOverlay?.setVisibility(View.VISIBLE)
                    contentRatingOverlay?.transitionToEnd()
                }
            }
        }
    }

    /**
     * Each child view is looked up by id, and any view missing from the overlay is skipped.
     */
    private fun updateEndCardState(
        overlayState: ContentRatingOverlayState,
        ratingsPair: Pair<RatingSummary?, RatingDetails?>
    ) {
        videoContainerView.doOnPlayerView { overlay ->
            overlay.findViewById<View?>(R.id.contentRatingOverlayBar)?.let {
                // The bar and the image and text views use GONE when hidden, while the title uses
                // INVISIBLE and so keeps its space.
                it.visibility = if (overlayState.isBarVisible) View.VISIBLE else View.GONE
            }
            overlay.findViewById<TextView?>(R.id.contentRatingOverlayTitle)?.let {
                it.visibility = if (overlayState.isTitleVisible) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
            overlay.findViewById<ImageView?>(R.id.contentRatingOverlayRatingImage)
                ?.let { ratingImageView ->
                    ratingImageView.visibility = if (overlayState.isRatingImageVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // A null URL or text leaves the view's earlier content in place and only
                    // changes its visibility.
                    overlayState.ratingImageUrl?.let { ratingImageUrl ->
                        ratingImageView.loadImage(ratingImageUrl)
                    }
                }
            overlay.findViewById<TextView?>(R.id.contentRatingOverlayRatingText)
                ?.let { ratingTextView ->
                    ratingTextView.visibility = if (overlayState.isRatingTextVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    overlayState.ratingText?.let { text ->
                        ratingTextView.text = text
                    }
                }
            // The rating view is always made visible, whatever the overlay state, and shows both
            // the rating and its descriptors.
            overlay.findViewById<ContentRatingView?>(R.id.contentRatingView)?.let { ratingView ->
                ratingView.visibility = View.VISIBLE
                ratingView.initialise(
                    viewModelStoreOwner = viewModelStoreOwner,
                    lifecycleOwner = lifecycleOwner
                )
                ratingView.setRatingModel(
                    model = ContentRatingModel(
                        ratingsData = ratingsPair,
                        type = ComponentType.StandaloneKind,
                        showRating = true,
                        showDescriptors = true
                    )
                )
            }
            // All four server-side ad views follow the same isServerSideAdVisible flag.
            overlay.findViewById<View?>(R.id.player_server_side_ad_countdown)?.visibility =
                if (overlayState.isServerSideAdVisible) View.VISIBLE else View.GONE
            overlay.findViewById<View?>(R.id.player_server_side_ad_label)?.visibility =
                if (overlayState.isServerSideAdVisible) View.VISIBLE else View.GONE
            overlay.findViewById<View?>(R.id.player_server_side_ad_learn_more)?.visibility =
                if (overlayState.isServerSideAdVisible) View.VISIBLE else View.GONE
            overlay.findViewById<View?>(R.id.player_server_side_ad_learn_more_separator)?.visibility =
                if (overlayState.isServerSideAdVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * This differs from the overlay rating above only in the target view, play_next_rating_info,
     * and in having descriptors turned off.
     */
    private fun setUpEndCardRating(pair: Pair<RatingSummary?, RatingDetails?>) {
        videoContainerView.doOnPlayerView { overlay ->
            overlay.findViewById<ContentRatingView?>(R.id.play_next_rating_info)?.let { ratingView ->
                ratingView.initialise(
                    viewModelStoreOwner = viewModelStoreOwner,
                    lifecycleOwner = lifecycleOwner
                )
                ratingView.setRatingModel(
                    model = ContentRatingModel(
                        ratingsData = pair,
                        type = ComponentType.StandaloneKind,
                        showRating = true,
                        showDescriptors = false
                    )
                )
            }
        }
    }
}
