/*
 * Renders the pre-play overlay for a sports event and turns player and subscription view-model
 * output into visible overlay states. A host calls bindData, which resolves both view models from
 * the given owner, starts four observers on the lifecycle owner and fills in images, logos and
 * timing text, all only on the first call. After that, each emission from the player view model's
 * playbackEvents, playbackStates and playbackState streams, and each subscription event from the
 * purchase view model, picks one of the public show methods. Those methods toggle visibility on
 * the same shared binding views, so what is visible depends on the order of earlier calls. Most
 * button clicks go back to the player view model.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.utils.ImageLoadConfig
import com.veltavo.luna.utils.isValid
import com.veltavo.luna.utils.loadImageWithFallback
import com.veltavo.newCommons.findActivity
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.extensions.openUrl
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.PlayerEventDetailOverlayBinding
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.gi.ui.GICatProxyActivity
import com.veltavo.plus.presentation.viewmodel.SubscriptionPurchaseViewModel
import com.veltavo.plus.presentation.viewmodel.model.NavigationEvent
import com.veltavo.plus.presentation.viewmodel.model.OverlayState
import com.veltavo.plus.presentation.viewmodel.model.SubscriptionButtonState
import com.veltavo.plus.presentation.viewmodel.player.BaseVideoPlayerViewModel
import com.veltavo.plus.presentation.viewmodel.player.LiveVideoLabelFormatter
import com.veltavo.plus.ui.components.utils.launchInScope
import com.veltavo.plus.ui.components.utils.setTextResource
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersDefinition
import java.util.Date

/**
 * This is the view the user sees when in a sports event page deciding on whether to play the stream or not
 */
class PlayerEventDetailOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr),
    KoinComponent {
    /**
     * Resolved lazily through Koin on first use, which happens in bindContent when the live label
     * is formatted.
     */
    private val playerEventDetailOverlayHelper: LiveVideoLabelFormatter by inject()

    /**
     * Guards bindData so that the view models are resolved and the observers and content are set
     * up once per view instance; without it a second bindData call would add duplicate collectors
     * and listeners.
     */
    private var initialised: Boolean = false

    /**
     * Both view models stay null until the first bindData call, so every use goes through a safe
     * call and does nothing before binding.
     */
    private var overlayViewModel: SubscriptionPurchaseViewModel? = null
    private var playerViewModel: BaseVideoPlayerViewModel? = null

    /**
     * Inflated in the constructor and attached to this FrameLayout straight away, so every show
     * method can run before bindData, but no click will reach a view model until bindData has run.
     */
    val binding = PlayerEventDetailOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs only on the first bindData call, so image URLs, logos and times passed in later calls
     * are not applied.
     */
    private fun bindContent(
        initData: InitialisationData,
    ) {
        // With no overlay image URL, the image view keeps whatever its layout sets.
        initData.overlayImageUrl?.let { overlayImageUrl ->
            binding.overlayImage.loadImage(overlayImageUrl)
        }

        loadLogo(binding.overlayLeftLogo, initData.leftLogoImage)
        loadLogo(binding.overlayRightLogo, initData.rightLogoImage)
        loadLogo(binding.overlayCenterLogo, initData.centerLogoImage)

        // VOD events show the duration text and hide the time label; every other video type shows
        // the live text, the clock and a label built from the schedule window.
        when (initData.sportsEventVideoType) {
            VideoType.VOD -> {
                binding.watchLiveText.text = initData.vodDuration
                binding.watchTimeText.visibility = View.GONE
            }
            else -> {
                binding.watchLiveText.setTextResource(R.string.player_event_overlay_watch_live_text)

                binding.clock.visibility = View.VISIBLE
                // A missing start or end falls back to the current time, e.g. a null scheduleEnd
                // with a set scheduleStart formats the label from scheduleStart to now.
                binding.watchTimeText.text = playerEventDetailOverlayHelper.formatLiveLabel(
                    initData.scheduleStart ?: Date(),
                    initData.scheduleEnd ?: Date(),
                )
                binding.watchTimeText.visibility = View.VISIBLE
            }
        }

        // Closing the overlay resumes playback instead of hiding the view here.
        binding.crossButton.setOnClickListener {
            playerViewModel?.resumePlayback()
        }
    }

    /**
     * The fallback drawable is loaded even for a missing URL, but visibility then depends only on
     * url.isValid(), so a logo with a URL that fails isValid is hidden anyway.
     */
    private fun loadLogo(view: ImageView, url: String?) {
        view.loadImageWithFallback(
            url = url,
            fallback = R.drawable.fallback_image,
            shimmerDrawable = ImageLoadConfig.create(),
        )

        view.visibility = if (url.isValid()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Show the overlay content
     */
    private fun observeStatus(lifecycleOwner: LifecycleOwner, isDolbyAtmos: Boolean) {
        // Loading shows the spinner and also calls onRestoreClicked, while Restored calls
        // onRestoreClicked with no spinner change.
        lifecycleOwner.launchInScope {
            playerViewModel?.playbackEvents?.collect {
                when (it) {
                    OverlayState.Loading -> {
                        showLoading()
                        overlayViewModel?.onRestoreClicked()
                    }
                    // Both states pass the isDolbyAtmos flag captured at first bind, so a later
                    // change to that flag in a bindData call has no effect here.
                    OverlayState.WatchOptions -> showWatchOptions(isDolbyAtmos)
                    OverlayState.DolbyAtmos -> showDolbyAtmos(isDolbyAtmos)
                    OverlayState.Restored -> overlayViewModel?.onRestoreClicked()
                    OverlayState.Ignored -> { /* Ignored */ }
                }
            }
        }
    }

    /**
     * Shows error overlay for non-subscribers
     */
    private fun observeOverlayErrors(lifecycleOwner: LifecycleOwner) {
        // Each subscription button state maps to one overlay layout or error message; states not
        // listed in this when are ignored.
        lifecycleOwner.launchInScope {
            playerViewModel?.playbackStates?.collect {
                when (it) {
                    SubscriptionButtonState.AnonymousUserError -> showAnonymousUserError()
                    SubscriptionButtonState.SignupNotAllowed -> showSignupNotAllowedOverlay()
                    SubscriptionButtonState.Restricted -> showSubscriptionError()
                    is SubscriptionButtonState.UpgradeError -> showUpgradeError(it.hideButton)
                    // Upgrade uses the default hideButton of false, so its centre button stays
                    // visible, while UpgradeError passes its own flag.
                    SubscriptionButtonState.Upgrade -> showUpgradeError()
                    SubscriptionButtonState.SignupNotAllowedMessage -> showSignupNotAllowedMessage()
                    // These branches all go through showErrorText, which changes only the error
                    // text and spinner, so buttons keep whatever visibility an earlier state gave
                    // them.
                    SubscriptionButtonState.AmazonUpgradeError -> showErrorText(
                        context.getString(
                            R.string.player_overlay_upgrade_amazon_error,
                        ),
                    )
                    is SubscriptionButtonState.ActionableMessage -> showErrorText(
                        context.getString(
                            R.string.player_overlay_purchase_on_web_error,
                            it.accountUrl,
                        ),
                    )
                    is SubscriptionButtonState.MessageState -> showErrorText(
                        context.getString(
                            R.string.player_overlay_provider_entitlement_error,
                            it.providerName,
                        ),
                    )
                    SubscriptionButtonState.PurchaseAvailable -> showErrorText(
                        context.getString(R.string.player_overlay_provider_contact_error),
                    )
                    // Unavailable and Hidden reuse the centre button with different strings, and
                    // showErrorStrings does not change its visibility.
                    SubscriptionButtonState.Unavailable -> showErrorStrings(
                        R.string.paused_subscription,
                        R.string.resume_subscription,
                    )
                    SubscriptionButtonState.Hidden -> showErrorStrings(
                        R.string.account_on_hold,
                        R.string.update,
                    )
                    else -> {}
                }
            }
        }
    }

    /**
     * Uses LiveData observe rather than a coroutine, so it reads overlayViewModel at call time; if
     * it were still null here no observer would be registered, which is why bindData resolves the
     * view models first.
     */
    private fun observeSubscriptionEvents(lifecycleOwner: LifecycleOwner) {
        overlayViewModel?.subscriptionStateEvents?.observe(
            lifecycleOwner,
        ) { event ->
            event.handle { subscription ->
                playerViewModel?.onPlanSelected(subscription)
            }
        }
    }

    /**
     * Back and OpenUrl need an activity found from this view and do nothing if none is found,
     * while the catalog routes start activities from the view's context directly.
     */
    private fun observeNavigationEvents(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInScope {
            playerViewModel?.playbackState?.collect {
                when (it) {
                    is NavigationEvent.Back -> findActivity()?.onBackPressed()
                    is NavigationEvent.OpenUrl -> findActivity()?.let { context ->
                        context.openUrl(it.url)
                    }
                    is NavigationEvent.GiAssetRoute -> {
                        context.startActivity(GICatProxyActivity.createIntent(context, it.id))
                    }
                    NavigationEvent.Catalog -> {
                        context.startActivity(GICatProxyActivity.createIntent(context))
                    }
                    is NavigationEvent.GiCatRoute -> {
                        context.startActivity(GICatProxyActivity.createIntent(context, it.id))
                    }
                    is NavigationEvent.Dismiss -> binding.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows only the left button and sets both a title and a message.
     */
    fun showSignupNotAllowedOverlay() {
        with(binding) {
            loadingSpinner.visibility = View.GONE
            logoLayout.visibility = View.VISIBLE
            ctaContainerLayout.visibility = View.VISIBLE
            overlayErrorText.visibility = View.VISIBLE
            overlayLeftButton.visibility = View.VISIBLE
            overlayRightButton.visibility = View.GONE

            overlayErrorTitle.setTextResource(R.string.player_dialog_logged_in_signup_not_allowed_title)
            overlayErrorText.setTextResource(R.string.player_dialog_anonymous_signup_not_allowed_message)

            overlayLeftButton.setTextResource(R.string.signin_title)
            // The sign-in button calls skipBackward on the player view model.
            overlayLeftButton.setOnClickListener {
                playerViewModel?.skipBackward()
            }
        }
    }

    /**
     * Shows both buttons: sign-in calls skipBackward and the sign-up link calls stopPlayback.
     */
    fun showAnonymousUserError() {
        with(binding) {
            loadingSpinner.visibility = View.GONE
            logoLayout.visibility = View.VISIBLE
            ctaContainerLayout.visibility = View.VISIBLE
            overlayErrorText.visibility = View.VISIBLE
            overlayLeftButton.visibility = View.VISIBLE
            overlayRightButton.visibility = View.VISIBLE

            overlayErrorText.setTextResource(R.string.player_overlay_anonymous_user_error)

            overlayLeftButton.setTextResource(R.string.signin_title)
            overlayLeftButton.setOnClickListener {
                playerViewModel?.skipBackward()
            }

            overlayRightButton.setTextResource(R.string.signin_signup_link)
            overlayRightButton.setOnClickListener {
                playerViewModel?.stopPlayback()
            }
        }
    }

    /**
     * Hides the logo and both watch labels, so this state leaves only the error message and a
     * single centre button.
     */
    fun showSubscriptionError() {
        with(binding) {
            logoLayout.visibility = View.GONE
            watchLiveText.visibility = View.GONE
            watchTimeText.visibility = View.GONE
            loadingSpinner.visibility = View.GONE
            overlayCenterButton.visibility = View.VISIBLE
            ctaContainerLayout.visibility = View.VISIBLE
            overlayErrorText.visibility = View.VISIBLE

            overlayErrorText.setTextResource(R.string.player_overlay_user_subscription_error)
            overlayCenterButton.setTextResource(R.string.player_overlay_user_subscription_button)
            // Clicking shows the spinner first, then calls onRestoreClicked; the outcome arrives
            // later through the observed streams, which replace the spinner.
            overlayCenterButton.setOnClickListener {
                showLoading()
                overlayViewModel?.onRestoreClicked()
            }
        }
    }

    /**
     * Leaves ctaContainerLayout and the logos as they were, so the spinner appears inside whatever
     * layout the previous state left.
     */
    fun showLoading() {
        binding.loadingSpinner.visibility = View.VISIBLE
        binding.overlayErrorText.visibility = View.GONE
        binding.overlayLeftButton.visibility = View.GONE
        binding.overlayCenterButton.visibility = View.GONE
        binding.overlayRightButton.visibility = View.GONE
    }

    /**
     * Changes only texts, the spinner and the left button, so the container, error text and other
     * buttons keep their earlier visibility.
     */
    fun showSignupNotAllowedMessage() {
        with(binding) {
            loadingSpinner.visibility = View.GONE
            overlayErrorText.setTextResource(R.string.player_dialog_logged_in_signup_not_allowed_message)
            overlayLeftButton.visibility = View.GONE
            overlayErrorTitle.setTextResource(R.string.player_dialog_logged_in_signup_not_allowed_title)
        }
    }

    /**
     * The click listener is set even when hideButton is true, so a later state that shows the
     * centre button again keeps the pausePlayback action.
     */
    fun showUpgradeError(hideButton: Boolean = false) {
        with(binding) {
            loadingSpinner.visibility = View.GONE
            ctaContainerLayout.visibility = View.VISIBLE
            overlayErrorText.visibility = View.VISIBLE
            overlayCenterButton.visibility = View.VISIBLE

            overlayErrorText.setTextResource(R.string.player_overlay_upgrade_error)
            overlayCenterButton.setTextResource(R.string.player_overlay_upgrade_button)
            overlayCenterButton.setOnClickListener {
                playerViewModel?.pausePlayback()
            }

            if (hideButton) {
                overlayCenterButton.visibility = View.GONE
            }
        }
    }

    /**
     * Leaves all button visibility untouched, so buttons from an earlier state stay on screen
     * beside this text.
     */
    fun showErrorText(text: String) {
        with(binding) {
            ctaContainerLayout.visibility = View.VISIBLE
            overlayErrorText.visibility = View.VISIBLE
            loadingSpinner.visibility = View.GONE

            overlayErrorText.text = text
        }
    }

    /**
     * Both string arguments must be string resource IDs; the centre button calls skipForward when
     * clicked.
     */
    fun showErrorStrings(@StringRes textRes: Int, @StringRes buttonRes: Int) {
        with(binding) {
            loadingSpinner.visibility = View.GONE
            overlayErrorText.setTextResource(textRes)
            overlayCenterButton.setTextResource(buttonRes)
            overlayCenterButton.setOnClickListener {
                playerViewModel?.skipForward()
            }
        }
    }

    /**
     * Hides the whole CTA container, so no button is reachable while this state is shown.
     */
    fun showDolbyAtmos(isDolbyAtmos: Boolean) {
        with(binding) {
            imgDolbyAtmos.isVisible = isDolbyAtmos
            loadingSpinner.visibility = View.GONE
            overlayErrorText.visibility = View.GONE
            ctaContainerLayout.visibility = View.GONE
        }
    }

    /**
     * The two buttons differ only in the flag they send to setMuted: left sends true, right sends
     * false.
     */
    fun showWatchOptions(isDolbyAtmos: Boolean) {
        with(binding) {
            imgDolbyAtmos.isVisible = isDolbyAtmos
            loadingSpinner.visibility = View.GONE
            ctaContainerLayout.visibility = View.VISIBLE
            overlayErrorText.visibility = View.GONE
            overlayCenterButton.visibility = View.GONE
            overlayLeftButton.visibility = View.VISIBLE
            overlayRightButton.visibility = View.VISIBLE

            overlayLeftButton.setTextResource(R.string.player_event_cta_watch_from_start)
            overlayRightButton.setTextResource(R.string.player_event_overlay_watch_live_text)
            // The start drawable is set on the right button only, and the zeros leave the top, end
            // and bottom drawables empty.
            overlayRightButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_carousel_action,
                0,
                0,
                0,
            )
            // This listener replaces any left-button listener set by earlier sign-in states,
            // because a view keeps only one click listener.
            overlayLeftButton.setOnClickListener {
                playerViewModel?.apply {
                    setMuted(true)
                }
            }
            overlayRightButton.setOnClickListener {
                playerViewModel?.apply {
                    setMuted(false)
                }
            }
        }
    }

    // Resolves the view model through the owner, which has to be an activity or a fragment.
    private inline fun <reified VM : ViewModel> ViewModelStoreOwner.resolveViewModel(
        noinline parameters: ParametersDefinition? = null,
    ): VM {
        // Koin's viewModel returns a lazy that is read at once, so the view model is created or
        // fetched from the owner's store when this is called; any other owner type throws
        // IllegalArgumentException.
        val lazyViewModel: Lazy<VM> = when (this) {
            is ComponentActivity -> viewModel<VM>(parameters = parameters)
            is Fragment -> viewModel<VM>(parameters = parameters)
            else -> throw IllegalArgumentException()
        }
        return lazyViewModel.value
    }
    /**
     * Returns null when no player view model is set; otherwise it returns the result of playVideo.
     */
    fun bindData(initData: InitialisationData): Unit? {
        if (!initialised) {
            // Both view models come from the same owner, so they share that owner's ViewModelStore
            // scope with anything else resolving them there.
            playerViewModel = initData.viewModelStoreOwner.resolveViewModel()
            overlayViewModel = initData.viewModelStoreOwner.resolveViewModel()

            // Observers are started after the view models are set, since observeSubscriptionEvents
            // reads overlayViewModel when it is called.
            observeStatus(initData.lifecycleOwner, initData.isDolbyAtmos)
            observeOverlayErrors(initData.lifecycleOwner)
            observeNavigationEvents(initData.lifecycleOwner)
            observeSubscriptionEvents(initData.lifecycleOwner)
            bindContent(initData)
            initialised = true
        }

        // Unlike the one-time setup above, the listener and playVideo run on every bindData call;
        // a null giAsset skips setPlayerListener.
        initData.giAsset?.let { playerViewModel?.setPlayerListener(
            contentIdentifier = it,
        ) }

        // isListedAsLive is passed as resetPosition, so an event listed as live asks the player to
        // reset its position.
        return playerViewModel?.playVideo(
            initData.isPlaybackAllowed,
            videoType = initData.sportsEventVideoType,
            resetPosition = initData.isListedAsLive,
        )
    }

    /**
     * Bundles everything bindData needs; nullable image and logo URLs hide or skip their views,
     * and null schedule dates fall back to the current time.
     */
    data class InitialisationData(
        val viewModelStoreOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner,
        val overlayImageUrl: String?,
        val leftLogoImage: String?,
        val centerLogoImage: String?,
        val rightLogoImage: String?,
        val sportsEventVideoType: VideoType,
        val vodDuration: String?,
        val giAsset: ContentIdentifier?,
        val isPlaybackAllowed: Boolean,
        val scheduleStart: Date?,
        val scheduleEnd: Date?,
        val isListedAsLive: Boolean,
        val isDolbyAtmos: Boolean,
    )
}
