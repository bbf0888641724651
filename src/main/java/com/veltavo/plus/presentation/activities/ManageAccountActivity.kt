/*
 * Runs the account management screen: it inflates the view binding, wires buttons to analytics,
 * feedback and view model calls, and renders what the account view model emits. Subscription
 * display effects arrive on accountViewModel.errorEvents and go through onState, which first hides
 * the subscription views and then shows only those the effect needs. Navigation effects arrive on
 * navigationEvents and go to onNavigation. Consent options load only after marketingConsent emits
 * true, which installs the adapter that showConsentOptions later casts to. Each onResume asks the
 * subscription view model to restore and refreshes the account view model.
 */
package com.veltavo.plus.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.common.extensions.openUrl
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.compositions.banners.presentation.Banner
import com.veltavo.plus.databinding.ActivityManageAccountBinding
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.gi.common.GiKitPlugin
import com.veltavo.plus.gi.common.launchers.Launcher
import com.veltavo.plus.portability.messaging.presentation.MessagingViewModel
import com.veltavo.plus.portability.messaging.view.MessagingPanelCreator
import com.veltavo.plus.portability.messaging.view.MessagingView
import com.veltavo.plus.presentation.models.AccountEffect
import com.veltavo.plus.presentation.models.account.ConsentAction
import com.veltavo.plus.presentation.models.account.UserTermsAdapter as ConsentOptionsAdapter
import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItem
import com.veltavo.plus.presentation.viewmodel.HomeViewModel
import com.veltavo.plus.presentation.viewmodel.SubscriptionPurchaseViewModel
import com.veltavo.plus.presentation.viewmodel.userterms.CommunicationSettingsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("TooManyFunctions")
class ManageAccountActivity : ScreenLoadTrackingActivity() {
    /**
     * Assigned in onCreate before any other method reads it, so no helper below may run before
     * onCreate.
     */
    @Suppress("LateinitUsage")
    private lateinit var binding: ActivityManageAccountBinding

    private val messagingView: MessagingView by inject()
    private val messagingViewModel by viewModel<MessagingViewModel>()
    private val messagingPanel: MessagingPanelCreator by inject()

    private val accountViewModel: HomeViewModel by viewModel()
    private val userTermsViewModel by viewModel<CommunicationSettingsViewModel>()
    private val feedbackService: FeedbackTracker by inject()
    private val subscriptionViewModel by viewModel<SubscriptionPurchaseViewModel>()

    private val giCommon: GiKitPlugin by inject()
    /**
     * Stays null until onCreate builds it; onNavigation uses a safe call, so OpenPartnerSite
     * launches nothing while it is null.
     */
    var launcher: Launcher? = null

    /**
     * Records the back event after the default back handling; unlike the toolbar path it does not
     * call sendPendingEvents.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        analyticsViewModel.triggerBackPressedClickEvent(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Screen load tracking starts before the content view is set.
        startScreenLoad(AnalyticsScreen.ACCOUNTMANAGEMENT.value)
        binding = ActivityManageAccountBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Only a successful result calls accountViewModel.retry(); cancel and other results are
        // ignored.
        launcher = giCommon.createInAppPurchaseLauncher(
            activityResultCaller = this,
            onCancel = {
            },
            onSuccess = {
                accountViewModel.retry()
            },
            onResult = {}
        )
        // The toolbar becomes the action bar; its navigation click records a back event, flushes
        // pending analytics events, then closes the activity.
        with(binding.manageAccountModalToolbar) {
            setSupportActionBar(this)
            setNavigationOnClickListener {
                analyticsViewModel.triggerBackPressedClickEvent(true)
                analyticsViewModel.sendPendingEvents()
                finish()
            }
        }
        // Safe calls because supportActionBar can be null; the up arrow is shown and the default
        // title hidden.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        with(binding) {
            changeNameButton.setOnClickListener {
                // The analytics name comes from a string resource here, while the password button
                // below uses its own displayed text.
                val analyticsName = getString(R.string.change)
                trackAndSendFeedback(analyticsName, AnalyticsScreen.CHANGEEMAIL.value)
                openChangeEmail()
            }

            changePasswordButton.setOnClickListener {
                trackAndSendFeedback(
                    analyticsName = this.changePasswordButton.text.toString(),
                    analyticsSection = AnalyticsScreen.CHANGEPASSWORD.value
                )
                startActivity(Intent(this@ManageAccountActivity, ChangePasswordActivity::class.java))
            }

            // Both manage subscription buttons call accountViewModel.onBackPressed(); any
            // resulting navigation comes back through navigationEvents.
            manageSubscriptionButton.setOnClickListener {
                accountViewModel.onBackPressed()
            }

            changePlanButton.setOnClickListener {
                accountViewModel.load()
            }

            manageSubsSecondaryButton.setOnClickListener {
                accountViewModel.onBackPressed()
            }

            // Each emitted event is unwrapped through event.handle and its payload passed to
            // accountViewModel.onItemClicked.
            subscriptionViewModel.subscriptionStateEvents.observe(this@ManageAccountActivity) { event ->
                event.handle {
                    accountViewModel.onItemClicked(it)
                }
            }

            // Every emission is forwarded, but showUserTerms acts only on true.
            userTermsViewModel.marketingConsent.observe(this@ManageAccountActivity) {
                showUserTerms(it)
            }
            // Each collector gets its own coroutine because collect suspends until its flow
            // completes, so one collector would block the other; launchWhenStarted pauses
            // collection while the activity is below STARTED.
            lifecycleScope.launchWhenStarted {
                accountViewModel.errorEvents.collect {
                    onState(it)
                }
            }
            lifecycleScope.launchWhenStarted {
                accountViewModel.navigationEvents.collect {
                    onNavigation(it)
                }
            }

            // The messaging panel view is added to the container before messagingView.attach binds
            // it to the view model and lifecycleScope.
            val view = messagingPanel.create(this@ManageAccountActivity)

            binding.eeaPortabilityStatusContainer.addView(view)
            messagingView.attach(view, messagingViewModel, lifecycleScope)
            setupComposeBanner()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate and returns from the change
        // email or change password screens.
        subscriptionViewModel.onRestoreClicked()

        accountViewModel.refresh()
    }

    /**
     * The composition is disposed when the view tree lifecycle is destroyed; the banner shows
     * BannerState.initial until accountViewModel.banners emits.
     */
    private fun setupComposeBanner() {
        binding.alertBanner.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.alertBanner.setContent {
            val theBanner by accountViewModel.banners.collectAsState(BannerState.initial)
            AppTheme {
                Banner(theBanner)
            }
        }
    }

    /**
     * Requires showUserTerms(true) to have installed a ConsentOptionsAdapter first. Item
     * animations are turned off, and an empty list leaves the list visibility unchanged, hidden if
     * showUserTerms just hid it.
     */
    private fun showConsentOptions(userTerms: List<UserTermOptionListItem>) {
        (binding.consentOptionsRecyclerView.adapter as ConsentOptionsAdapter).submitList(userTerms)
        binding.consentOptionsRecyclerView.itemAnimator = null
        if (userTerms.isNotEmpty()) {
            setListVisibility(View.VISIBLE)
        }
    }

    /**
     * visible defaults to true; GONE also removes the view from layout, and the text is set either
     * way.
     */
    private fun setTextAndVisibility(view: TextView, text: String, visible: Boolean = true) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
        view.text = text
    }

    private fun setTextResource(view: TextView, @StringRes resId: Int, visible: Boolean = true) {
        setTextAndVisibility(view, getString(resId), visible)
    }

    /**
     * The try again button only dismisses the dialog; it calls nothing else.
     */
    private fun showServerError() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(R.string.server_error_message)
            .setPositiveButton(R.string.try_again) { dialog, _ ->

                dialog.dismiss()
            }
        builder.show()
    }

    /**
     * Sends a click event with the UPDATE element and the given section as target screen, then
     * reports the same section to the feedback tracker with FavoriteState.Empty.
     */
    private fun trackAndSendFeedback(analyticsName: String, analyticsSection: String) {
        analyticsViewModel.triggerClickEvent(
            element = PayloadElementType.UPDATE.value,
            targetText = analyticsName,
            targetScreen = analyticsSection,
        )
        feedbackService.track(this, analyticsSection, FavoriteState.Empty)
    }

    /**
     * Example: with showChangePlanButton true, the secondary manage button and the change plan
     * button show and the primary manage button hides; with false, only the primary manage button
     * shows.
     */
    private fun showSubscriptionButtons(showChangePlanButton: Boolean) {
        setTextResource(binding.manageSubsSecondaryButton, R.string.manage_subscription, showChangePlanButton)
        setTextResource(binding.manageSubscriptionButton, R.string.manage_subscription, !showChangePlanButton)
        setTextResource(binding.changePlanButton, R.string.btn_plan_management_label, showChangePlanButton)
        binding.eeaPortabilityStatusContainer.visibility = View.VISIBLE
    }

    /**
     * The status text is always made visible with the provider name; the change plan button
     * follows showChangePlanButton.
     */
    private fun showPaymentMethod(providerName: String, showChangePlanButton: Boolean) {
        setTextAndVisibility(
            binding.subscriptionStatusText,
            getString(R.string.payment_method_text, providerName)
        )
        setTextResource(binding.changePlanButton, R.string.btn_plan_management_label, showChangePlanButton)
        binding.eeaPortabilityStatusContainer.visibility = View.VISIBLE
    }

    /**
     * Shows only the container and the status text; no subscription button is made visible.
     */
    private fun showPartnerSubscription(partnerName: String) {
        binding.eeaPortabilityStatusContainer.visibility = View.VISIBLE
        setTextAndVisibility(
            binding.subscriptionStatusText,
            getString(R.string.payment_method_text, partnerName)
        )
    }

    /**
     * Reuses the change plan button with the subscribe label, visible by the default argument.
     */
    private fun showSubscribeButton() {
        setTextResource(binding.changePlanButton, R.string.btn_label_subscribe_action)
    }

    /**
     * A null endDate leaves the status text hidden, as onState hid it just before; the renew
     * button and the container are still shown.
     */
    private fun showSubscriptionEnded(endDate: String?) {
        setTextResource(binding.manageSubscriptionButton, R.string.renew_subscription)
        endDate?.let {
            setTextAndVisibility(
                binding.subscriptionStatusText,
                getString(R.string.subscriptions_ended_text, it)
            )
        }
        binding.eeaPortabilityStatusContainer.visibility = View.VISIBLE
    }

    private fun showOnHold() {
        setTextResource(binding.manageSubscriptionButton, R.string.update_payment_method)
        setTextResource(binding.subscriptionStatusText, R.string.account_on_hold)
    }
    private fun showPaused() {
        setTextResource(binding.manageSubscriptionButton, R.string.resume_subscription)
        setTextResource(binding.subscriptionStatusText, R.string.paused_subscription)
    }
    /**
     * Only the renew button is conditional; the expired status text is always shown.
     */
    private fun showExpired(showManageSubscriptionButton: Boolean) {
        setTextResource(binding.manageSubscriptionButton, R.string.renew_subscription, showManageSubscriptionButton)
        setTextResource(binding.subscriptionStatusText, R.string.subscriptions_expired_text)
    }
    /**
     * userName is not touched by hideSubscriptionViews, so a title set here survives later display
     * effects.
     */
    private fun setStatusTitle(title: String) {
        binding.userName.text = title
    }
    /**
     * The status text becomes visible with whatever text it held before, since no text is set
     * here.
     */
    private fun showManageAccount() {
        setTextResource(binding.manageSubscriptionButton, R.string.manage_account)
        binding.subscriptionStatusText.visibility = View.VISIBLE
        binding.eeaPortabilityStatusContainer.visibility = View.VISIBLE
    }

    private fun openChangeEmail() {
        startActivity(Intent(this, ChangeEmailActivity::class.java))
    }

    /**
     * Hides the three subscription buttons and the status text; the portability container and
     * userName keep their state.
     */
    private fun hideSubscriptionViews() {
        with(binding) {
            manageSubscriptionButton.visibility = View.GONE
            manageSubsSecondaryButton.visibility = View.GONE
            changePlanButton.visibility = View.GONE
            subscriptionStatusText.visibility = View.GONE
        }
    }

    /**
     * false does nothing. true hides the list, shows progress, installs a fresh adapter that sends
     * option changes to updateUserTermOption, and starts observing options and settings state with
     * this activity as lifecycle owner.
     */
    private fun showUserTerms(show: Boolean) {
        if (show) {
            setListVisibility(View.GONE)
            setProgressVisibility(View.VISIBLE)
            binding.consentOptionsRecyclerView.adapter = ConsentOptionsAdapter(userTermsViewModel::updateUserTermOption)
            binding.consentOptionsRecyclerView.layoutManager = LinearLayoutManager(this)
            userTermsViewModel.getUserTermOptions().observe(this) { options ->
                showConsentOptions(options)
            }

            // AcceptAction keeps progress and the click blocker visible; DeclineAction hides them
            // and shows the server error dialog; DismissAction hides them; any other action is
            // ignored.
            userTermsViewModel.getCommunicationSettingsState().observe(this) { action ->
                when (action) {
                    is ConsentAction.AcceptAction ->
                        setProgressVisibility(View.VISIBLE)
                    is ConsentAction.DeclineAction -> {
                        setProgressVisibility(View.GONE)
                        showServerError()
                    }
                    is ConsentAction.DismissAction ->
                        setProgressVisibility(View.GONE)
                    else -> Unit
                }
            }
        }
    }

    private fun setListVisibility(visibility: Int) {
        binding.consentOptionsRecyclerView.visibility = visibility
    }

    /**
     * The progress bar and click blocker always share one visibility, so the consent list cannot
     * be tapped while progress shows.
     */
    private fun setProgressVisibility(visibility: Int) {
        binding.consentOptionsProgressBar.visibility = visibility
        binding.consentOptionsClickBlocker.visibility = visibility
    }

    /**
     * Each branch takes its analytics name from the manage subscription button's current text, so
     * it reports whichever label onState last set.
     */
    private fun onNavigation(externalLaunchEffect: AccountEffect.ExternalLaunchEffect) {
        when (externalLaunchEffect) {
            AccountEffect.ExternalLaunchEffect.OpenHelpCenter -> {
                trackAndSendFeedback(
                    analyticsName = binding.manageSubscriptionButton.text.toString(),
                    analyticsSection = AnalyticsScreen.SUBSCRIPTION.value
                )

                // Opens a fixed store subscriptions page through the openUrl extension.
                openUrl("https://play.google.com/store/account/subscriptions")
            }
            AccountEffect.ExternalLaunchEffect.OpenPartnerSite -> {
                trackAndSendFeedback(
                    analyticsName = binding.manageSubscriptionButton.text.toString(),
                    analyticsSection = AnalyticsScreen.PLANPICKER.value
                )

                // Launches the in-app purchase launcher built in onCreate with a null input; a
                // success later triggers accountViewModel.retry().
                launcher?.launch(null)
            }
            is AccountEffect.ExternalLaunchEffect.OpenExternalWebUrl -> openUrl(externalLaunchEffect.url)
            is AccountEffect.ExternalLaunchEffect.OpenTermsOfUse -> subscriptionViewModel.setAwaitingReceipt(true)

        }
    }

    /**
     * Always starts by hiding the subscription views, so each effect shows only its own views. For
     * example, DisplaySubscriptionCanceled with a null endDate leaves the renew button and the
     * container visible and the status text hidden; DisplayNoSubscription leaves everything
     * hidden.
     */
    private fun onState(displayEffect: AccountEffect.SubscriptionDisplayEffect) {
        hideSubscriptionViews()
        when (displayEffect) {
            is AccountEffect.SubscriptionDisplayEffect.DisplayNoSubscription -> Unit
            is AccountEffect.SubscriptionDisplayEffect.DisplayUserName -> setStatusTitle(displayEffect.userName)
            is AccountEffect.SubscriptionDisplayEffect.DisplayActiveGoogleSubscription -> {
                showSubscriptionButtons(displayEffect.showChangePlanButton)
            }
            is AccountEffect.SubscriptionDisplayEffect.DisplayCustomProviderSubscription ->
                showPaymentMethod(displayEffect.provider, displayEffect.showChangePlanButton)
            is AccountEffect.SubscriptionDisplayEffect.DisplayPartnerSubscription ->
                showPartnerSubscription(displayEffect.partnerName)
            is AccountEffect.SubscriptionDisplayEffect.DisplaySubscriptionCanceled ->
                showSubscriptionEnded(displayEffect.endDate)
            is AccountEffect.SubscriptionDisplayEffect.DisplayExpired -> showOnHold()
            is AccountEffect.SubscriptionDisplayEffect.DisplayLoading -> showPaused()
            is AccountEffect.SubscriptionDisplayEffect.DisplaySubscriptionTerminated ->
                showExpired(displayEffect.showManageSubscriptionButton)
            is AccountEffect.SubscriptionDisplayEffect.DisplayRenewal -> showManageAccount()
            is AccountEffect.SubscriptionDisplayEffect.DisplayEmpty -> showSubscribeButton()
        }
    }
}
