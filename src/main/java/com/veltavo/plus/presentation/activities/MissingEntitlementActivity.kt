package com.veltavo.plus.presentation.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.common.extensions.ActivityExtensions
import com.veltavo.plus.presentation.models.ManageProfileAction
import com.veltavo.plus.presentation.viewmodel.PaywallViewModel
import com.veltavo.plus.presentation.viewmodel.SubscriptionPurchaseViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the dialog that matches the entitlement state emitted by the paywall view model and routes
 * each choice back to it; the activity holds no entitlement logic of its own.
 */
class MissingEntitlementActivity : BaseActivity() {

    private val missingEntitlementViewModel by viewModel<PaywallViewModel>()

    private val sessionViewModel by viewModel<SubscriptionPurchaseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_missing_entitlement)

        observeViewState()
        // Launchers are registered during onCreate, before the activity is started, because
        // activity result launchers cannot be registered later.
        missingEntitlementViewModel.initialiseActivityResultLaunchers(this)
        // Signup and login signals both open the account status dialog; the flag only picks the
        // on-hold or paused wording and button label.
        missingEntitlementViewModel.getSignupSignal().observe(this) {
            showAccountStatusDialog(isOnHold = false)
        }
        missingEntitlementViewModel.getLoginSignalLiveData().observe(this) {
            showAccountStatusDialog(isOnHold = true)
        }
        missingEntitlementViewModel.getLoginSignal().observe(this) { finish() }
        missingEntitlementViewModel.getCloseSignalLiveData().observe(this) {
            startActivity(Intent(this, SignInActivity::class.java))
        }
        missingEntitlementViewModel.getResetSignal().observe(this) { openSubscriptionManagement() }

        // Each event is consumed once, so a redelivered event after a configuration change does
        // not trigger the paywall action again.
        sessionViewModel.subscriptionStateEvents.observe(this) { event ->
            event.consume { missingEntitlementViewModel.onPaywallEvent(it) }
        }

        // Runs after every observer is attached, so the first navigation event is not missed.
        sessionViewModel.loadSubscriptions()
    }

    private fun observeViewState() {
        // Collection is tied to the lifecycle scope and stops when the activity is destroyed.
        lifecycleScope.launch {
            missingEntitlementViewModel.getPlanStateFlow().collect { state ->
                when (state) {
                    // These action names are reused as entitlement states: each maps to one dialog
                    // or to the paywall, and any other state is ignored.
                    ManageProfileAction.RefreshProfiles -> {
                        showAnonymousSignupDialog()
                    }
                    ManageProfileAction.SaveProfile -> {
                        showLoggedInSignupDialog()
                    }
                    ManageProfileAction.DeleteProfile -> {
                        openPaywall()
                    }
                    ManageProfileAction.CancelEdit -> {
                        showMissingSubsDialog()
                    }
                    ManageProfileAction.EditProfile -> {
                        showUpgradeDialog()
                    }
                    ManageProfileAction.CreateProfile -> {
                        showSubscriptionRequiredDialog()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun showMissingSubsDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.playback_missing_subs_title)
            .setMessage(R.string.playback_missing_subs_message)
            .setNegativeButton(R.string.playback_missing_subs_cancel) { _, _ ->
                missingEntitlementViewModel.onSignupClicked()
            }
            .setCancelable(false)
            .setOnDismissListener {
                // The dialog is not cancelable, but this dismiss listener fires after every button
                // too, so signup can be signalled both by the button and by the dismissal.
                missingEntitlementViewModel.onSignupClicked()
            }
            .setPositiveButton(R.string.playback_missing_subs_choose_plan) { _, _ ->
                missingEntitlementViewModel.onSubscribeClicked()
            }
            .show()
    }

    private fun showLoggedInSignupDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.player_dialog_logged_in_signup_not_allowed_title)
            .setMessage(R.string.player_dialog_logged_in_signup_not_allowed_message)
            .setNegativeButton(R.string.back) { _, _ ->
                missingEntitlementViewModel.onSignupClicked()
            }
            .setCancelable(false)
            .setOnDismissListener {
                missingEntitlementViewModel.onSignupClicked()
            }
            .show()
    }

    private fun showAccountStatusDialog(isOnHold: Boolean) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.playback_missing_subs_title)
            .setMessage(if (isOnHold) R.string.account_on_hold else R.string.paused_subscription)
            .setNegativeButton(R.string.playback_missing_subs_cancel) { _, _ ->
                missingEntitlementViewModel.onSignupClicked()
            }
            .setCancelable(false)
            .setOnDismissListener {
                // Runs after the retry button as well, so a retry is always followed by the signup
                // signal.
                missingEntitlementViewModel.onSignupClicked()
            }
            .setPositiveButton(if (isOnHold) R.string.update else R.string.resume_subscription) { _, _ ->
                missingEntitlementViewModel.onRetryClicked()
            }
            .show()
    }

    private fun showUpgradeDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.playback_missing_subs_upgrade_title)
            .setMessage(R.string.playback_missing_subs_upgrade_message)
            .setNegativeButton(R.string.cancel) { _, _ ->
                missingEntitlementViewModel.onSignupClicked()
            }
            .setCancelable(false)
            .setOnDismissListener {
                missingEntitlementViewModel.onSignupClicked()
            }
            .setPositiveButton(R.string.subscription_view_plans) { _, _ ->
                missingEntitlementViewModel.onSubscribeClicked()
            }
            .show()
    }

    /**
     * Sign in and sign up are both offered, and the negative button given after the neutral one
     * leads to subscribing, not to cancelling.
     */
    private fun showSubscriptionRequiredDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.playback_missing_subs_required_title)
            .setMessage(R.string.playback_missing_subs_required_message)
            .i(R.string.cancel) { _, _ ->
                missingEntitlementViewModel.onSignupClicked()
            }
            .setCancelable(false)
            .setOnDismissListener {
                missingEntitlementViewModel.onSignupClicked()
            }
            .setPositiveButton(R.string.signin_title) { _, _ ->
                missingEntitlementViewModel.onLoginClicked()
            }
            .setNegativeButton(R.string.signin_signup_link) { _, _ ->
                missingEntitlementViewModel.onSubscribeClicked()
            }
            .show()
    }

    private fun showAnonymousSignupDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.player_dialog_anonymous_signup_not_allowed_title)
            .setMessage(R.string.player_dialog_anonymous_signup_not_allowed_message)
            .i(R.string.back) { _, _ ->
                missingEntitlementViewModel.onSignupClicked()
            }
            .setCancelable(false)
            .setOnDismissListener {
                missingEntitlementViewModel.onSignupClicked()
            }
            .setPositiveButton(R.string.signin_title) { _, _ ->
                missingEntitlementViewModel.onLoginClicked()
            }
            .show()
    }

    private fun openPaywall() {
        startActivity(PaywallActivity.createIntent(this))
    }

    private fun openSubscriptionManagement() {
        // Management happens in the store's subscription page outside the app, so nothing here
        // learns what the user changed.
        ActivityExtensions.openUrl(this, "https://play.google.com/store/account/subscriptions")
    }
}
