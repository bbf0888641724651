/*
 * Hosts the embedded video player and routes its playback events to analytics and feedback
 * tracking. Subclasses provide the binding and the PlayerContainerView. bind must run before
 * loadChannel or loadPlayerVideo, because it initialises the container with the owners, the page
 * request listener and the autoPlay flag taken from the arguments. Each load callback hands the
 * resulting VideoContainerView to a PlayerEventsPresenter, and the presenter's analytics events
 * are sent to an AnalyticsTrackingViewModel and a FeedbackTracker. When the view is detached,
 * pending video refreshes are cancelled and the presenter is disposed.
 */
package com.veltavo.plus.ui.components.views.player

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.newCommons.DeviceUtils
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.extensions.ActivityExtensions
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.presenters.PlayerEventsPresenter
import com.veltavo.plus.ui.components.utils.VideoRefreshScheduler
import com.veltavo.plus.ui.components.views.BindingFrameLayout
import com.veltavo.plus.ui.components.views.PlayerContainerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * An abstract [BindingFrameLayout] that hosts the embedded video player.
 *
 * @param MODEL Base object which holds the data
 * @param VB type of [ViewBinding]
 * @param context context
 * @param attrs attributes
 * @param defStyleAttr style attribute resource
 * @param arguments [LunaComponent.Arguments] instance
 * @param autoPlay used to identify if video should auto play or not
 */
abstract class BasePlayerView<MODEL, VB : ViewBinding>
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val arguments: LunaComponent.Arguments,
    private val autoPlay: Boolean = false,
) : BindingFrameLayout<MODEL, VB>(context, attrs, defStyleAttr),
    KoinComponent {

    abstract val playerContainerView: PlayerContainerView

    private val feedbackTracker: FeedbackTracker by inject()

    private val playerPresenter = PlayerEventsPresenter()

    val lifecycleOwner = arguments.lifecycleOwner

    /**
     * The when runs while the view is being constructed, so the view model is scoped to the
     * activity or fragment given as viewModelStoreOwner. Any other owner type throws
     * IllegalArgumentException during construction.
     */
    private val viewModel: AnalyticsTrackingViewModel by when (val base = arguments.viewModelStoreOwner) {
        is ComponentActivity -> base.viewModel<AnalyticsTrackingViewModel>()
        is Fragment -> base.viewModel<AnalyticsTrackingViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * A refresh scheduler exists only when a pageRequestListener is supplied. Otherwise controller
     * is null, and the safe calls in loadPlayerVideo and onDetachedFromWindow do nothing.
     */
    private val controller: VideoRefreshScheduler? = with(arguments.pageRequestListener) {
        this?.let { sender ->
            VideoRefreshScheduler(sender)
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, a display cutout taller than zero makes the view drop its top
            // margin while keeping the left, right and bottom margins.
            if (ActivityExtensions.getCutoutHeight(DeviceUtils.findActivity(this)) > 0) {
                // If the layout params are absent or are not MarginLayoutParams, the cast yields
                // null and the margins stay unchanged.
                val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParams?.setMargins(
                    layoutParams.leftMargin,
                    0,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin,
                )
            }
        }
    }

    override fun bind(model: MODEL) {
        playerContainerView.initialise(
            PlayerContainerView.InitialisationData(
                arguments.viewModelStoreOwner,
                arguments.lifecycleOwner,
                arguments.pageRequestListener,
                autoPlay,
            ),
        )
    }

    /**
     * A method to update the player to load the given [channel]
     */
    fun loadChannel(channel: Channel) {
        playerContainerView.loadChannel(channel) {
            // A channel without an id is tracked with an empty content id.
            observeVideoContainerViewEvents(channel.id ?: "", it)
        }
    }

    /**
     * Load the given video in the player view, passing on whether playback should resume
     * and whether it comes from play next.
     */
    fun loadPlayerVideo(
        video: Video,
        shouldResumePlayback: Boolean = false,
        isFromPlayNext: Boolean = false,
    ) {
        // shouldResumePlayback is passed on as fromDeepLinkedPageLoad, and isFromPlayNext is
        // passed on as isBrowseOpenEnabled.
        playerContainerView.loadVideo(
            video = video,
            fromDeepLinkedPageLoad = shouldResumePlayback,
            isBrowseOpenEnabled = isFromPlayNext,
        ) {
            // Once the video has loaded, it is scheduled for refresh if a scheduler exists, and
            // then its player events are observed under the video id.
            controller?.schedule(video)
            observeVideoContainerViewEvents(video.id.toString(), it)
        }
    }

    /**
     * Observer view events related to player, video container
     */
    private fun observeVideoContainerViewEvents(
        contentId: String,
        videoContainerView: VideoContainerView,
        universalId: String = "",
    ) {
        // Runs of consecutive SCRUB events are collapsed into one tracked event, and any non-SCRUB
        // event resets the run. For example, the sequence SCRUB, SCRUB, PLAY, SCRUB tracks SCRUB,
        // PLAY, SCRUB. The flag is local to this call, so each loaded channel or video starts with
        // a clear state.
        var isLastEventScrub = false
        playerPresenter.bind(videoContainerView)
        playerPresenter.analyticsEvents.observe(lifecycleOwner) { element ->
            if (element.value != PayloadElementType.SCRUB.value || isLastEventScrub.not()) {
                trackPlaybackEvent(element, contentId, universalId)
                isLastEventScrub = element.value == PayloadElementType.SCRUB.value
            }
        }
    }

    /**
     * A method to update analytics and feedback.
     */
    private fun trackPlaybackEvent(
        element: PayloadElementType,
        contentId: String,
        universalId: String,
    ) {
        // Each event is reported as a click in the video player location, using the content id as
        // its title and "video" as the target screen.
        viewModel.triggerClickEvent(
            element = element.value,
            elementTitle = contentId,
            universalId = universalId,
            locationContainer = PayloadType.VIDEOPLAYER.value,
            targetScreen = "video",
        )
        // The same element value is also sent to the feedback tracker, paired with
        // FavoriteState.Error.
        feedbackTracker.track(
            context,
            element.value,
            FavoriteState.Error,
        )
    }

    /**
     * Clear resources once view is detached
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling pending refreshes and disposing the presenter after the superclass detach
        // stops scheduled reloads and further event delivery once the view leaves the window.
        controller?.cancelPending()
        playerPresenter.dispose()
    }
}
