/*
 * A FrameLayout overlay that shows playback-blocking errors and subscription prompts over a
 * player, driven by two view models. The first call to bind resolves BasePlayerViewModel and
 * SubscriptionPurchaseViewModel from the host, starts collectors for error events, playback states
 * and overlay actions, observes subscription-state events and loads the overlay image. Later binds
 * only update the current asset and emit a player event. Each playback state picks a show method
 * that sets texts and button handlers, and the buttons call back into the player view model. Its
 * overlay actions then start activities, go back or open URLs from here.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.common.extensions.openUrl
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.PlayerErrorOverlayBinding
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.gi.ui.GICatProxyActivity
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.SubscriptionPurchaseViewModel
import com.veltavo.plus.presentation.viewmodel.model.ErrorEvent
import com.veltavo.plus.presentation.viewmodel.model.PlayerAction
import com.veltavo.plus.presentation.viewmodel.model.SubscriptionButtonState
import com.veltavo.plus.presentation.viewmodel.player.BasePlayerViewModel
import com.veltavo.plus.ui.components.utils.launchInScope
import com.veltavo.plus.ui.components.utils.setTextRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayerErrorOverlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    /**
     * Inflating with attachToParent true adds the overlay layout as children of this FrameLayout
     * during construction, so every binding field is usable before bind.
     */
    private val binding = PlayerErrorOverlayBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Both view models stay null until the first bind, and every use goes through ?., so handlers
     * that run before bind do nothing.
     */
    private var playerViewModel: BasePlayerViewModel? = null
    private var overlayViewModel: SubscriptionPurchaseViewModel? = null

    /**
     * Guards the one-time setup, since a second run would start duplicate collectors and a second
     * LiveData observer.
     */
    private var initialised = false

    /**
     * The owner must be a ComponentActivity or a Fragment, or the first bind throws
     * IllegalArgumentException. The return value is whatever emitPlayerEvent returns, or null if
     * no player view model was resolved.
     */
    fun bind(data: InitialisationData): Unit? {
        // View models and collectors are set up only on the first bind
        if (!initialised) {
            val viewModelStoreOwner = data.viewModelStoreOwner
            // viewModel<T>() gives a Lazy, and reading .value resolves it now. The instance is
            // scoped to the host owner, so this view shares it with the activity or fragment.
            playerViewModel = when (viewModelStoreOwner) {
                is ComponentActivity -> viewModelStoreOwner.viewModel<BasePlayerViewModel>()
                is Fragment -> viewModelStoreOwner.viewModel<BasePlayerViewModel>()
                else -> throw IllegalArgumentException()
            }.value
            overlayViewModel = when (viewModelStoreOwner) {
                is ComponentActivity -> viewModelStoreOwner.viewModel<SubscriptionPurchaseViewModel>()
                is Fragment -> viewModelStoreOwner.viewModel<SubscriptionPurchaseViewModel>()
                else -> throw IllegalArgumentException()
            }.value
            // The view models are assigned first because each collector reads these fields through
            // ?. and would skip collecting silently if they were still null.
            collectErrorEvents(data.lifecycleOwner)
            collectOverlayStates(data.lifecycleOwner)
            collectPlayerActions(data.lifecycleOwner)
            observeEvents(data.lifecycleOwner)
            loadOverlayImage(data.overlayImageUrl)
            // The flag is set only after every step succeeds, so if resolution throws, the next
            // bind repeats the whole setup.
            initialised = true
        }
        // This runs on every bind, so rebinding with a different giAsset updates the player state
        // without new collectors.
        playerViewModel?.setCurrentState(data.giAsset)
        return playerViewModel?.emitPlayerEvent()
    }

    /**
     * Hides the text and all three buttons so that only the spinner shows while a restore is in
     * progress.
     */
    private fun showLoading() {
        binding.loadingSpinner.isVisible = true
        binding.overlayErrorText.isVisible = false
        binding.overlayLeftButton.isVisible = false
        binding.overlayCenterButton.isVisible = false
        binding.overlayRightButton.isVisible = false
    }

    /**
     * The left button goes to sign-in through emitPrimaryAction and the right button goes to
     * sign-up through emitSecondaryAction.
     */
    private fun showAnonymousUserError() {
        binding.loadingSpinner.isVisible = false
        binding.overlayErrorText.setTextRes(R.string.player_overlay_anonymous_user_error)
        binding.overlayLeftButton.setTextRes(R.string.signin_title)
        binding.overlayLeftButton.setOnClickListener {
            playerViewModel?.emitPrimaryAction()
        }
        binding.overlayRightButton.setTextRes(R.string.signin_signup_link)
        binding.overlayRightButton.setOnClickListener {
            playerViewModel?.emitSecondaryAction()
        }
    }

    private fun showAnonymousSignupNotAllowed() {
        binding.loadingSpinner.isVisible = false
        binding.overlayErrorText.setTextRes(R.string.player_dialog_anonymous_signup_not_allowed_message)
        binding.overlayLeftButton.setTextRes(R.string.signin_title)
        binding.overlayLeftButton.setOnClickListener {
            playerViewModel?.emitPrimaryAction()
        }
        binding.overlayErrorTitle.setTextRes(R.string.player_dialog_anonymous_signup_not_allowed_title)
    }

    /**
     * The left button is hidden because this state offers no action, only the title and message.
     */
    private fun showLoggedInSignupNotAllowed() {
        binding.loadingSpinner.isVisible = false
        binding.overlayErrorText.setTextRes(R.string.player_dialog_logged_in_signup_not_allowed_message)
        binding.overlayLeftButton.isVisible = false
        binding.overlayErrorTitle.setTextRes(R.string.player_dialog_logged_in_signup_not_allowed_title)
    }

    private fun showSubscriptionError() {
        binding.loadingSpinner.isVisible = false
        binding.overlayErrorText.setTextRes(R.string.player_overlay_user_subscription_error)
        binding.overlayCenterButton.setTextRes(R.string.player_overlay_user_subscription_button)
        // The center button re-emits the same player event that bind returns, which re-runs the
        // current evaluation.
        binding.overlayCenterButton.setOnClickListener {
            playerViewModel?.emitPlayerEvent()
        }
    }

    /**
     * For example, UpgradeError with hideButton = true shows the upgrade text but hides the center
     * button. The click listener is still attached, so showing the button again restores its
     * action.
     */
    private fun showUpgradeError(hideButton: Boolean = false) {
        binding.loadingSpinner.isVisible = false
        binding.overlayErrorText.setTextRes(R.string.player_overlay_upgrade_error)
        binding.overlayCenterButton.setTextRes(R.string.player_overlay_upgrade_button)
        binding.overlayCenterButton.setOnClickListener {
            playerViewModel?.emitPaymentGateway()
        }
        if (hideButton) {
            binding.overlayCenterButton.isVisible = false
        }
    }

    /**
     * Takes an already formatted string, so callers can insert values such as an account URL or a
     * provider name.
     */
    private fun showErrorText(text: String) {
        binding.loadingSpinner.isVisible = false
        binding.overlayErrorText.isVisible = true
        binding.overlayErrorText.text = text
    }

    /**
     * Both arguments are string resource ids. For example, Unavailable passes paused_subscription
     * with resume_subscription, and the button triggers emitPrimaryAction.
     */
    private fun showErrorWithButton(errorString: Int, buttonString: Int) {
        binding.loadingSpinner.isVisible = false
        binding.overlayErrorText.setTextRes(errorString)
        binding.overlayErrorText.isVisible = true
        binding.overlayCenterButton.setTextRes(buttonString)
        binding.overlayCenterButton.setOnClickListener {
            playerViewModel?.emitPrimaryAction()
        }
    }

    /**
     * Called only from the first bind, so the image and the close handler are set once even if the
     * later binds carry a different URL.
     */
    private fun loadOverlayImage(overlayImageUrl: String) {
        binding.overlayImage.loadImage(overlayImageUrl)
        binding.crossButton.setOnClickListener {
            playerViewModel?.emitDismiss()
        }
    }

    /**
     * The article and topic actions open GICatProxyActivity with their id, and ContactSupport
     * opens it with no id. Back and OpenExternalUrl need the activity that hosts this view, and
     * they do nothing if getActivity returns null. Actions not matched here are ignored.
     */
    private fun collectPlayerActions(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInScope {
            playerViewModel?.overlayEvents?.collect {
                when (it) {
                    is PlayerAction.GiCatArticle -> {
                        context.startActivity(
                            GICatProxyActivity.createIntent(context, it.articleId)
                        )
                    }
                    is PlayerAction.GiCatTopic -> {
                        context.startActivity(
                            GICatProxyActivity.createIntent(context, it.topicId)
                        )
                    }
                    PlayerAction.ContactSupport -> {
                        context.startActivity(
                            GICatProxyActivity.createIntent(context)
                        )
                    }
                    PlayerAction.Back -> DeviceUtils2.getActivity(this@PlayerErrorOverlayView)?.onBackPressed()
                    is PlayerAction.OpenExternalUrl -> DeviceUtils2.getActivity(this@PlayerErrorOverlayView)?.openUrl(it.url)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Maps each emitted playback state to one show method. States without a branch leave the
     * overlay as it was.
     */
    private fun collectOverlayStates(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInScope {
            playerViewModel?.playbackStates?.collect {
                when (it) {
                    SubscriptionButtonState.AnonymousUser -> showAnonymousUserError()
                    SubscriptionButtonState.AnonymousSignupNotAllowed ->
                        showAnonymousSignupNotAllowed()
                    SubscriptionButtonState.Restricted -> showSubscriptionError()
                    SubscriptionButtonState.UpgradeAvailable -> showUpgradeError()
                    SubscriptionButtonState.AmazonUpgradeError ->
                        showErrorText(context.getString(R.string.player_overlay_upgrade_amazon_error))
                    is SubscriptionButtonState.UpgradeError -> showUpgradeError(it.hideButton)
                    is SubscriptionButtonState.ActionableMessage ->
                        showErrorText(
                            context.getString(
                                R.string
                                    .player_overlay_purchase_on_web_error,
                                it.accountUrl
                            )
                        )
                    is SubscriptionButtonState.MessageState ->
                        showErrorText(
                            context.getString(
                                R.string
                                    .player_overlay_provider_entitlement_error,
                                it.providerName
                            )
                        )
                    SubscriptionButtonState.PurchaseAvailable ->
                        showErrorText(
                            context.getString(
                                R.string.player_overlay_provider_contact_error
                            )
                        )
                    // Unavailable and Hidden share one layout of message plus center button and
                    // differ only in the two resource ids.
                    SubscriptionButtonState.Unavailable ->
                        showErrorWithButton(
                            R.string.paused_subscription,
                            R.string.resume_subscription
                        )
                    SubscriptionButtonState.Hidden ->
                        showErrorWithButton(R.string.account_on_hold, R.string.update)
                    SubscriptionButtonState.LoggedInSignupNotAllowed ->
                        showLoggedInSignupNotAllowed()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Each subscription state delivered by the purchase view model is forwarded to the player view
     * model's onPlanSelected, tying the two view models together through this view.
     */
    private fun observeEvents(lifecycleOwner: LifecycleOwner) {
        overlayViewModel?.subscriptionStateEvents?.observe(lifecycleOwner, Observer<Event<SubscriptionState>> { event ->
            event.handle { subscription ->
                playerViewModel?.onPlanSelected(subscription)
            }
        })
    }

    /**
     * Only RestoreClicked is acted on. The spinner is shown before the restore request is passed
     * to the purchase view model, so the old error and buttons are hidden while it runs.
     */
    private fun collectErrorEvents(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInScope {
            playerViewModel?.playerEvents?.collect {
                if (it == ErrorEvent.RestoreClicked) {
                    showLoading()
                    overlayViewModel?.onRestoreClicked()
                }
            }
        }
    }

    /**
     * Carries everything bind needs. Only giAsset is used on every call, and the owners and the
     * image URL are read only during the first bind.
     */
    data class InitialisationData(
        val viewModelStoreOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner,
        val overlayImageUrl: String,
        val giAsset: ContentIdentifier?
    )
}
