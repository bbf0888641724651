/*
 * Shows a channel's video with a title strip below it, driven by two view models taken from the
 * activity or fragment in the arguments. On construction the view collects controls states. Each
 * VideoSet state reveals the layout, fills the title from the channel and asks the session view
 * model to load that channel. The first such state also starts a collector on session states, and
 * each ChannelSelected state from it goes to loadChannel.
 */
package com.veltavo.plus.ui.components.views.player

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.utils.isNullOrNotEmptyOrBlank
import com.veltavo.plus.databinding.ComponentChannelPlayerBinding
import com.veltavo.plus.databinding.VideoContainerMetadataBinding
import com.veltavo.plus.presentation.viewmodel.model.ControlsState
import com.veltavo.plus.presentation.viewmodel.model.PlayerSessionState
import com.veltavo.plus.presentation.viewmodel.player.ControlsViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerSessionViewModel
import com.veltavo.plus.ui.components.utils.launchInScope
import com.veltavo.plus.ui.components.views.PlayerContainerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

class PlayerHeroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    arguments: LunaComponent.Arguments
) : BasePlayerView<CollectionItem, ComponentChannelPlayerBinding>(context, attrs, defStyleAttr, arguments) {

    override val binding: ComponentChannelPlayerBinding = ComponentChannelPlayerBinding.inflate(inflater, this, true)

    override val playerContainerView: PlayerContainerView
        get() = binding.playerContainerView

    private val playerLayout: LinearLayout
        get() = binding.container

    private val playerMetadataView: VideoContainerMetadataBinding
        get() = binding.playerMetadata

    /**
     * The owner is checked while the view is constructed, so an owner that is neither a
     * ComponentActivity nor a Fragment makes construction throw IllegalArgumentException.
     */
    private val playerHeroViewModel: ControlsViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<ControlsViewModel>()
        is Fragment -> owner.viewModel<ControlsViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val playerWidgetViewModel: PlayerSessionViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<PlayerSessionViewModel>()
        is Fragment -> owner.viewModel<PlayerSessionViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Keeps playerStates to one collector; a second collector would call loadChannel twice for
     * each state.
     */
    private var widgetStateObserved = false

    init {
        // Runs after the property initialisers above, so binding and both view models already
        // exist when collection starts.
        observeHeroState()
    }

    /**
     * Example: on a screen 1080 px wide the hero is 1080 × 9/16 = 607.5, rounded to 608 px, plus
     * the metadata dimension.
     */
    fun getWidgetHeight(): Int = getHeroHeight(context) + getHeroMetadataHeight(context)

    fun getHeroMetadataHeight(context: Context): Int {
        // Returns 0 when resources is null.
        return context.resources?.getDimensionPixelSize(R.dimen.player_hero_metadata_height) ?: 0
    }

    fun getHeroHeight(context: Context): Int {
        return (HERO_ASPECT_RATIO * context.resources.displayMetrics.widthPixels).roundToInt()
    }

    private fun showMetadata(channel: Channel?) {
        with(playerMetadataView) {
            videoTitle.text = channel?.name.orEmpty()
            videoTitle.isVisible = channel?.name.isNullOrNotEmptyOrBlank()
            // The kebab menu stays hidden in this view whatever the channel.
            kebabIcon.isVisible = false
        }
    }

    fun observeHeroState() {
        lifecycleOwner.launchInScope {
            playerHeroViewModel.controls.collect { state ->
                if (state is ControlsState.VideoSet) {
                    // Only a VideoSet state makes the layout visible; other states leave it
                    // unchanged.
                    playerLayout.isVisible = true
                    showMetadata(state.channel)
                    // The first Loaded emission starts the single collector on playerStates;
                    // later emissions reuse it.
                    if (!widgetStateObserved) {
                        widgetStateObserved = true
                        observeWidgetState()
                    }
                    // This runs on every VideoSet state, after the collector on session states has
                    // been launched.
                    playerWidgetViewModel.loadVideo(state.channel)
                }
            }
        }
    }

    private fun observeWidgetState() {
        lifecycleOwner.launchInScope {
            playerWidgetViewModel.playerStates.collect { state ->
                if (state is PlayerSessionState.ChannelSelected) {
                    // States other than ChannelSelected are ignored here.
                    loadChannel(state.channel)
                }
            }
        }
    }

    private companion object {
        // 16:9 video: height relative to the screen width
        const val HERO_ASPECT_RATIO = 9f / 16f
    }
}
