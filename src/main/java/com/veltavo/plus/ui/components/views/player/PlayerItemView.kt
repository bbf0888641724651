/*
 * Shows a collection item's video in a player container. Once attached to a window, it gets two
 * view models from the hosting activity or fragment, starts collecting their flows, then asks the
 * session view model to load the item. Session states come back into the view: a selected channel
 * is loaded as a channel, and a selected video becomes the active content and is loaded into the
 * player. Load events from the other view model also reach the player. bind must run before
 * attach, because loadPlayerItem reads the lateinit model and would throw if it was never set.
 */
package com.veltavo.plus.ui.components.views.player

import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.VideoContainerBinding
import com.veltavo.plus.presentation.viewmodel.model.PlayerEvent
import com.veltavo.plus.presentation.viewmodel.model.PlayerSessionState
import com.veltavo.plus.presentation.viewmodel.player.BaseVideoPlayerViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerSessionViewModel
import com.veltavo.plus.ui.components.utils.launchInScope
import com.veltavo.plus.ui.components.views.PlayerContainerView
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PlayerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    arguments: LunaComponent.Arguments,
    option: Boolean = false
) : BasePlayerView<CollectionItem, VideoContainerBinding>(
    context,
    attrs,
    defStyleAttr,
    arguments,
    option
) {

    /**
     * Inflated into this view while it is being built, so the layout exists before any code reads
     * playerContainerView.
     */
    override val binding = VideoContainerBinding.inflate(inflater, this, true)
    override val playerContainerView get() = binding.playerContainerView

    /**
     * Both view models are set in onAttachedToWindow, and using either one earlier throws.
     */
    private lateinit var playerWidgetViewModel: PlayerSessionViewModel
    private lateinit var playerEventDetailViewModel: BaseVideoPlayerViewModel
    private lateinit var model: CollectionItem

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // View models are resolved through Koin from the hosting activity or fragment.
        val eventDetailViewModelLazy: Lazy<BaseVideoPlayerViewModel> = when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<BaseVideoPlayerViewModel>()
            is Fragment -> owner.viewModel<BaseVideoPlayerViewModel>()
            else -> throw IllegalArgumentException()
        }
        // Reading value resolves the view model right away. An owner that is neither an activity
        // nor a fragment throws here, before any flow is collected.
        playerEventDetailViewModel = eventDetailViewModelLazy.value

        val widgetViewModelLazy: Lazy<PlayerSessionViewModel> = when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<PlayerSessionViewModel>()
            is Fragment -> owner.viewModel<PlayerSessionViewModel>()
            else -> throw IllegalArgumentException()
        }
        playerWidgetViewModel = widgetViewModelLazy.value

        // Both observers are started before the load request below.
        observePlayerEvents()
        observeWidgetEvents()

        loadPlayerItem()
    }

    override fun bind(model: CollectionItem) {
        super.bind(model)
        // Stored so that loadPlayerItem can read it when the view is attached.
        this.model = model
    }

    private fun observePlayerEvents() {
        launchInScope(lifecycleOwner) {
            playerEventDetailViewModel.playbackState.collect {
                // Only LoadVideo events start playback, and other playback states are ignored
                // here.
                if (it is PlayerEvent.LoadVideo) {
                    playVideo(it.video, it.playbackOptions, shouldHandleCapping = true)
                }
            }
        }
    }

    /** Hands the video to the player this view holds, with the given playback options. */
    private fun playVideo(video: Video, playbackOptions: PlayerEvent.PlaybackOptions, shouldHandleCapping: Boolean) {
        // shouldHandleCapping is only logged and is not passed to the player.
        Timber.d("Playing ${video.id} (capping handled: $shouldHandleCapping)")
        loadPlayerVideo(video, playbackOptions.shouldResumePlayback, playbackOptions.isFromPlayNext)
    }

    private fun loadPlayerItem() {
        // For example, a StandaloneKind item with a null video requests nothing, and a SeriesKind
        // item passes its channel to loadVideo.
        when (model.componentType) {
            is ComponentType.StandaloneKind -> {
                model.video?.let { playerWidgetViewModel.loadEpisode(it) }
            }
            is ComponentType.SeriesKind -> {
                model.channel?.let { playerWidgetViewModel.loadVideo(it) }
            }
            else -> {
                Timber.d("Cannot load player CollectionItem of type: ${model.componentType}")
            }
        }
    }

    private fun observeWidgetEvents() {
        launchInScope(lifecycleOwner) {
            playerWidgetViewModel.playerStates.collect {
                when (it) {
                    is PlayerSessionState.ChannelSelected -> loadChannel(it.channel)
                    is PlayerSessionState.VideoSelected -> {
                        // Records the video as active content on the event view model before
                        // loading it into the player.
                        playerEventDetailViewModel.setActiveContent(it.video)
                        loadPlayerVideo(it.video)
                    }
                }
            }
        }
    }
}
