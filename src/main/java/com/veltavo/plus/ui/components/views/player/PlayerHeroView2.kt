/*
 * A player hero header that sizes its image to the device, shows a title logo or a text title, and
 * updates a call-to-action button from a playback view model's state. Construction hides the
 * system UI, starts collecting CTA state and calls play(). The first bind also starts collecting
 * sign-up events, and every bind passes the model's channel to setVideo. A ChannelSelected event
 * animates the container to the collapsed height stored by the last bind, then hides the hero.
 * Three view models are resolved from the arguments' ViewModelStoreOwner, which must be an
 * activity or a fragment.
 */
package com.veltavo.plus.ui.components.views.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.utils.hideSystemUI
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.common.ui.TransitionCallbacks
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.common.ui.loadRoundedImage
import com.veltavo.plus.databinding.ComponentPlayerHeroBinding
import com.veltavo.plus.gi.ui.GICatProxyActivity
import com.veltavo.plus.presentation.events.SignUpEvent
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.presentation.viewmodel.model.HeroCtaStatus
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.presentation.viewmodel.player.ControlsViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlaybackViewModel
import com.veltavo.plus.ui.components.models.PlayerHeroModel
import com.veltavo.plus.ui.components.utils.launchInScopeOn
import com.veltavo.plus.ui.components.views.BindingFrameLayout
import com.veltavo.newCommons.DeviceUtils2
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class PlayerHeroView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val arguments: LunaComponent.Arguments
) : BindingFrameLayout<PlayerHeroModel, ComponentPlayerHeroBinding>(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Holds the collapsedHeight from the latest bind and is the target height in
     * runHeroTransition, so it stays 0 until the first bind.
     */
    private var heroHeight: Int = 0

    private var playerEventsCollected: Boolean = false

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this view during
     * construction, before init runs.
     */
    override val binding: ComponentPlayerHeroBinding = ComponentPlayerHeroBinding.inflate(inflater, this, true)

    private val heroContainer: ConstraintLayout
        get() = binding.containerLayout

    private val playerHeroTitle: TextView
        get() = binding.playerHeroTitle

    private val playerHeroTitleImage: AppCompatImageWithAlphaView
        get() = binding.playerHeroTitleImage

    private val playerHeroImage: ImageView
        get() = binding.playerHeroImage

    private val playerHeroCTAButton: Button
        get() = binding.playerCTAButton

    private val playerHeroCTAText: TextView
        get() = binding.playerCTAText

    private val playerHeroBackButton: View
        get() = binding.playerHeroBackButton

    // View models are resolved from the hosting activity or fragment
    private val heroCtaViewModelLazy: Lazy<PlaybackViewModel> =
        when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<PlaybackViewModel>()
            is Fragment -> owner.viewModel<PlaybackViewModel>()
            else -> throw IllegalArgumentException()
        }
    /**
     * Each when runs during construction, so an owner that is neither an activity nor a fragment
     * throws IllegalArgumentException at once; only the view model lookup itself waits until the
     * matching getter is first read.
     */
    private val heroViewModelLazy: Lazy<ControlsViewModel> =
        when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<ControlsViewModel>()
            is Fragment -> owner.viewModel<ControlsViewModel>()
            else -> throw IllegalArgumentException()
        }
    private val trackedViewModelLazy: Lazy<AnalyticsTrackingViewModel> =
        when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<AnalyticsTrackingViewModel>()
            is Fragment -> owner.viewModel<AnalyticsTrackingViewModel>()
            else -> throw IllegalArgumentException()
        }

    private val playerHeroViewModel: ControlsViewModel
        get() = heroViewModelLazy.value
    private val playerHeroCTAViewModel: PlaybackViewModel
        get() = heroCtaViewModelLazy.value
    private val trackedViewModel: AnalyticsTrackingViewModel
        get() = trackedViewModelLazy.value

    /**
     * Property initializers run before this block, so the binding and the lazies already exist
     * here. Reading playerHeroCTAViewModel resolves the PlaybackViewModel, and the CTA state
     * collector is launched before play() is called.
     */
    init {
        DeviceUtils2.findActivity(this)?.hideSystemUI()
        collectCtaState()
        playerHeroCTAViewModel.play()
    }

    override fun bind(model: PlayerHeroModel) {
        // The event collector is launched on the arguments scope only on the first bind, so
        // rebinding does not handle events more than once.
        if (!playerEventsCollected) {
            playerEventsCollected = true
            collectPlayerEvents()
        }
        // The container is sized to fit the screen on every bind, and the model's collapsedHeight
        // is stored only for the later transition.
        adjustHeroHeight()
        bindHeroContent(model)
        heroHeight = model.collapsedHeight

        playerHeroCTAViewModel.setVideo(model.channel)
    }

    private fun adjustHeroHeight() {
        // Tablets in landscape use the screen width times the hero_height_ratio resource, and
        // tablets in portrait use the height. Phones use width times 1.05, so a width of 1080 px
        // gives 1134 px.
        val heroHeight: Int = when {
            DeviceUtils2.isTablet(context) && DeviceUtils2.isLandscape(context) -> {
                (context.resources.displayMetrics.widthPixels * ResourcesCompat.getFloat(resources, R.dimen.hero_height_ratio)).toInt()
            }
            DeviceUtils2.isTablet(context) -> {
                (context.resources.displayMetrics.heightPixels * ResourcesCompat.getFloat(resources, R.dimen.hero_height_ratio)).toInt()
            }
            else -> {
                (context.resources.displayMetrics.widthPixels * 1.05f).toInt()
            }
        }

        // The container and the image get the same height, so the image fills the hero.
        heroContainer.layoutParams.height = heroHeight
        playerHeroImage.layoutParams.height = heroHeight
    }

    private fun runHeroTransition(channel: Channel) {
        val transition = TransitionInflater.from(context).inflateTransition(R.transition.player_hero_transition)
        // When the animation ends, the channel is handed to the controls view model, and the back
        // button and container are hidden.
        transition?.addListener(object : TransitionCallbacks {
            override fun onTransitionEnd(transition: Transition) {
                playerHeroViewModel.setCurrentVideo(channel)
                playerHeroBackButton.visibility = View.GONE
                heroContainer.visibility = View.GONE
            }
        })

        // beginDelayedTransition records the current layout under arguments.parent, so the height
        // change below runs as an animation from the full hero height to heroHeight. Assigning
        // layoutParams again makes the view lay itself out with the new height.
        TransitionManager.beginDelayedTransition(arguments.parent, transition)
        heroContainer.layoutParams.let {
            it.height = heroHeight
            heroContainer.layoutParams = it
        }
    }

    private fun bindHeroContent(model: PlayerHeroModel) {
        bindTitle(model)
        // Tablets load tabletImage and all other devices load mobileImage.
        val imageUrl = if (DeviceUtils2.isTablet(context)) model.tabletImage else model.mobileImage

        playerHeroTitleImage.contentDescription = model.title
        playerHeroImage.loadRoundedImage(imageUrl)
        // The CTA button only calls stop(), and its look is set by collectCtaState. The back
        // button records a click with the back-button element type and sends pending events before
        // pausing.
        playerHeroCTAButton.setOnClickListener { playerHeroCTAViewModel.stop() }
        playerHeroBackButton.setOnClickListener {
            trackedViewModel.triggerClickEvent(
                element = PayloadElementType.BACKBUTTON.value
            )
            trackedViewModel.sendPendingEvents()
            playerHeroCTAViewModel.pause()
        }
    }

    // Shows the title logo when there is one, the text title otherwise
    private fun bindTitle(model: PlayerHeroModel) {
        // An empty titleLogo falls through to the text title. A non-empty one is loaded with a
        // transparent placeholder and error drawable, and the fallback shows the text title.
        model.titleLogo.takeIf { it.isNotEmpty() }?.let {
            playerHeroTitleImage.loadImage(
                it,
                R.drawable.transparent_background,
                R.drawable.transparent_background,
                fallBackFunction = {
                    playerHeroTitle.text = model.title
                    playerHeroTitle.visibility = View.VISIBLE
                }
            )
        } ?: run {
            playerHeroTitle.text = model.title
            playerHeroTitle.visibility = View.VISIBLE
        }
    }

    private fun collectCtaState() {
        arguments.lifecycleOwner.lifecycleScope.launchInScopeOn {
            // Only HeroCtaStatus values are kept. An Error makes the button INVISIBLE, so it keeps
            // its space, and hides the subtext with GONE.
            playerHeroCTAViewModel.playbackState.filterIsInstance<HeroCtaStatus>().collect { state ->
                playerHeroCTAButton.visibility = if (state is HeroCtaStatus.Error) View.INVISIBLE else View.VISIBLE
                // A null textRes keeps the button's previous text. Likewise a null subtextRes
                // leaves the subtext's text and visibility unchanged.
                state.textRes?.let {
                    playerHeroCTAButton.text = playerHeroCTAButton.context.getString(it)
                }
                // The icon goes in the start position, and the zeros leave the other three sides
                // without a drawable.
                playerHeroCTAButton.setCompoundDrawablesWithIntrinsicBounds(state.icon, 0, 0, 0)
                state.subtextRes?.let {
                    playerHeroCTAText.visibility = if (state is HeroCtaStatus.Error) View.GONE else View.VISIBLE
                    playerHeroCTAText.text = playerHeroCTAText.context.getString(it)
                }
            }
        }
    }

    private fun collectPlayerEvents() {
        arguments.lifecycleOwner.lifecycleScope.launchInScopeOn {
            playerHeroCTAViewModel.events.collect { event ->
                when (event) {
                    // PlansRequested presses back on the host activity when one is found, and
                    // unlisted events are ignored. ChannelSelected starts the collapse animation,
                    // and the sign-up events open GICatProxyActivity, with the selected asset when
                    // there is one.
                    SignUpEvent.PlansRequested -> DeviceUtils2.findActivity(this@PlayerHeroView2)?.onBackPressed()
                    is SignUpEvent.ChannelSelected -> runHeroTransition(event.channel)
                    SignUpEvent.SignUpRequested ->
                        context.startActivity(GICatProxyActivity.createIntent(context))
                    is SignUpEvent.GiAssetSelected ->
                        context.startActivity(GICatProxyActivity.createIntent(context, event.giAsset))
                    else -> Unit
                }
            }
        }
    }

    private companion object
}
