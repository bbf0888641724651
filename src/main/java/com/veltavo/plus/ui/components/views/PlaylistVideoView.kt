/*
 * Hosts a playlist video container inside a bound frame layout and connects it to a presenter and
 * a shared VideoPlayerViewModel. Control flows in one loop: bindModel hands the model to the
 * presenter and view model, the view model's current index drives playItemAt on the presenter's
 * player, and each presenter completion either advances the playlist or finishes the activity.
 * Session-timer events switch between the video and an "are you still watching" overlay, plus a
 * dialog on mobile devices. The init block must assign presenter.player before the observers that
 * call it, and the presenter is started and stopped with window attachment.
 */
package com.veltavo.plus.ui.components.views

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.newCommons.findActivity
import com.veltavo.newCommons.isMobileDevice
import com.veltavo.playerview.VideoPlayer
import com.veltavo.plus.databinding.VideoContainerPlaylistBinding
import com.veltavo.plus.extensions.getStableInsetTop
import com.veltavo.plus.features.sessiontimer.overlays.ui.OverlaySizing
import com.veltavo.plus.features.sessiontimer.overlays.ui.SessionPromptDialog
import com.veltavo.plus.features.sessiontimer.presentation.models.SessionTimerModel
import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel
import com.veltavo.plus.legacy.contentrating.view.ContentRatingView
import com.veltavo.plus.presentation.viewmodel.VideoPlayerViewModel
import com.veltavo.plus.presentation.viewmodel.state.ViewState
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.plus.ui.components.presenters.PlaylistPresenterHolder
import com.veltavo.plus.ui.components.utils.launchInScope
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Auto-fetch and auto up-next are turned off in init, so advancing between items goes only through
 * the view model and the completion observer.
 */
class PlaylistVideoView(
    private val playlistArgs: LunaComponent.Arguments,
    private val presenter: PlaylistPresenterHolder<VideoPlayer>,
) : BindingFrameLayout<PlaylistModel, VideoContainerPlaylistBinding>(playlistArgs.context) {

    /**
     * Resolved from the arguments' owner, which must be a ComponentActivity or a Fragment; any
     * other owner throws on first access, and init reads this view model, so construction fails.
     */
    private val playlistViewModel: VideoPlayerViewModel by lazy {
        when (val owner = playlistArgs.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<VideoPlayerViewModel>()
            is Fragment -> owner.viewModel<VideoPlayerViewModel>()
            else -> throw IllegalArgumentException()
        }.value
    }

    /**
     * These three views are found inside doOnPlayerView callbacks, so they stay null until the
     * player view exists and every use goes through a safe call.
     */
    var playerTitle: TextView? = null
    var playNextCloseView: View? = null
    var pauseAdRoot: View? = null

    private val videoContainer: VideoContainerView
    private val sessionPromptDialog: SessionPromptDialog

    private val areYouWatchingOverlay
        get() = binding.areYouStillWatching

    /**
     * Called last in onDetachedFromWindow, after the presenter is stopped and any dialog is
     * dismissed.
     */
    var onDetached: () -> Unit = {
        // no-op
    }

    /**
     * Must be declared above the init block, because property initializers and init run in textual
     * order and init reads binding.
     */
    override val binding: VideoContainerPlaylistBinding =
        VideoContainerPlaylistBinding.inflate(inflater, this, true)

    init {
        videoContainer = binding.lunaVideoContainer
        sessionPromptDialog = SessionPromptDialog(context, R.style.SessionPromptDialogTheme)
        // Gives the presenter this container, so playItemAt in observePlayingIndex reaches it.
        presenter.player = videoContainer
        videoContainer.setLifecycleOwner(playlistArgs.lifecycleOwner)
        videoContainer.autoFetchNextVideo = false
        videoContainer.autoPlayUpNext = false
        videoContainer.loadVideo(null, false)
        observePlaybackCompleted()
        observePlayingIndex()
        playlistViewModel.observeAdClicks(videoContainer.getAdEventObservable())
        playlistViewModel.observeSessionStart(videoContainer.getSessionStartObservable())
        observeVideoState(playlistArgs.lifecycleOwner)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val stableInsetWith = findActivity().getStableInsetTop()
            // With a top inset present, the video container drops its top margin
            if (stableInsetWith > 0) {
                (videoContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // Only the top margin changes; if the layout params are not margin params,
                    // nothing happens.
                    it.setMargins(it.leftMargin, 0, it.rightMargin, it.bottomMargin)
                }
            }
        }
        playlistViewModel.observePlayerState(videoContainer.getPlayerStateObservable())
        observeSessionEvents(playlistArgs.lifecycleOwner)
        observeEndCardState()
        bindPlayNextView()
    }

    val playingVideoItemIndex: LiveData<Int>
        get() = presenter.positionData

    val videoPlayBackCompleted: LiveData<Unit>
        get() = presenter.changeData

    /**
     * Does nothing if the player view has no rating view; otherwise the view is initialised with
     * the owners before the end-card content is set as its model.
     */
    private fun setUpEndCardRating(d: ViewState.EndCard) {
        videoContainer.doOnPlayerView { lunaVideoContainer ->
            lunaVideoContainer.findViewById<ContentRatingView?>(R.id.play_next_rating_info)?.apply {
                initialise(playlistArgs.viewModelStoreOwner, playlistArgs.lifecycleOwner)
                setRatingModel(
                    ContentRatingModel(
                        d.content,
                        ComponentType.StandaloneKind,
                        true,
                        false,
                    ),
                )
            }
        }
    }

    /**
     * Each index from the view model is played as a user-triggered change; nothing happens while
     * the presenter has no player.
     */
    fun observePlayingIndex() {
        playlistViewModel.currentIndexLiveData.observe(playlistArgs.lifecycleOwner) {
            presenter.player?.playItemAt(it, PlaybackTrigger.USER)
        }
    }

    fun bindPlayNextItem(d: PlaylistModel) {
        videoContainer.doOnPlayerView {
            playerTitle = it.findViewById(R.id.player_title)
            playlistViewModel.selectVideo(d)
        }
    }

    /**
     * Stops the session timer once when the player view is ready and again on every tap on it.
     * With a session active, a mobile device with no dialog showing hides the video and shows the
     * prompt; otherwise a showing dialog is dismissed, for example on a non-mobile device.
     */
    fun bindPlayNextView() {
        videoContainer.doOnPlayerView {
            playNextCloseView = it.findViewById(R.id.play_next_close_layout)
            playlistViewModel.stopSessionTimer()
            it.setOnClickListener { playlistViewModel.stopSessionTimer() }
            pauseAdRoot = it.findViewById(R.id.pause_ad_root)
            areYouWatchingOverlay?.let {
                OverlaySizing.matchVideoContainerSize(it, videoContainer)
            }
            if (playlistViewModel.isSessionActive()) {
                if (context.isMobileDevice() &&
                    sessionPromptDialog.isShowing.not()
                ) {
                    videoContainer.visibility = View.INVISIBLE
                    sessionPromptDialog.show()
                } else if (sessionPromptDialog.isShowing) {
                    sessionPromptDialog.dismiss()
                }
            }
        }
    }

    /**
     * While playing, the play-next close view is clicked first. The overlay is then sized to the
     * container, playback paused, the overlay shown and focused, and the video hidden.
     */
    fun showAreYouWatchingOverlay() {
        if (playlistViewModel.isPlayingState()) playNextNow()
        areYouWatchingOverlay?.let {
            OverlaySizing.matchVideoContainerSize(it, videoContainer)
        }
        videoContainer.pausePlayback()
        areYouWatchingOverlay?.visibility = View.VISIBLE
        videoContainer.visibility = View.INVISIBLE
        areYouWatchingOverlay?.requestFocus()
        if (context.isMobileDevice()) {
            sessionPromptDialog.show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presenter.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.stop()
        if (sessionPromptDialog.isShowing) {
            sessionPromptDialog.dismiss()
        }
        onDetached()
    }

    /**
     * Play-next events are observed with this model before the presenter loads it and the view
     * model selects it.
     */
    fun bindModel(model: PlaylistModel) {
        playlistViewModel.observePlayNextEvents(videoContainer.overlayPlayNextEvents, model)
        presenter.loadModel(model)
        bindPlayNextItem(model)
    }

    fun playNextNow() {
        // Set before the click so the completion observer treats the next completion as an
        // auto-play; the click does nothing if the close view is not found yet.
        playlistViewModel.isAutoPlaying = true
        playNextCloseView?.performClick()
    }

    /**
     * On each completion, an auto-playing state asks the view model to play after the current id,
     * which is empty when there is no current video. A true result keeps the screen; otherwise, or
     * when not auto-playing, the activity is finished.
     */
    fun observePlaybackCompleted() {
        presenter.changeData.observe(playlistArgs.lifecycleOwner) {
            if (playlistViewModel.isAutoPlaying) {
                val currentVideo = playlistViewModel.currentVideo
                if (playlistViewModel.playNextAfter(currentVideo?.id.orEmpty()))
                    return@observe
            }
            findActivity()?.finish()
        }
    }

    /**
     * When the ad overlay pauses, the pause-ad view is hidden and the session overlay shown in its
     * place.
     */
    fun observeEndCardState() {
        playlistViewModel.observeAdOverlayPause(videoContainer.getAdOverlayObservable()) {
            pauseAdRoot?.visibility = View.INVISIBLE
            areYouWatchingOverlay?.visibility = View.VISIBLE
        }
    }

    /**
     * An end-card state fills in its rating view, a reset clears the auto-play flag, and other
     * states are only logged.
     */
    fun observeVideoState(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInScope {
            playlistViewModel.state.collect { state ->
                when (state) {
                    is ViewState.EndCard -> setUpEndCardRating(state)
                    is ViewState.Reset -> playlistViewModel.isAutoPlaying = false
                    else -> Timber.d("No video state")
                }
            }
        }
    }

    fun observeSessionEvents(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInScope {
            // collectLatest cancels the handling of an earlier event when a newer one arrives.
            // Stopped shows the overlay; Expired dismisses the mobile dialog, shows the video
            // again and resumes playback; other events are ignored.
            playlistViewModel.sessionTimerEvents.collectLatest {
                when (it) {
                    SessionTimerModel.Stopped -> showAreYouWatchingOverlay()
                    SessionTimerModel.Expired -> {
                        if (context.isMobileDevice() && sessionPromptDialog.isShowing) {
                            sessionPromptDialog.dismiss()
                        }
                        videoContainer.visibility = View.VISIBLE
                        areYouWatchingOverlay?.visibility = View.INVISIBLE
                        videoContainer.resumePlayback()
                    }
                    else -> {}
                }
            }
        }
    }
}
