/*
 * Shows the lapsed-subscription paywall and turns view-model events into screen actions. Button
 * clicks go to SubscriptionViewModel with the button's text. The view model answers through
 * eventsLiveData, which observeEvents maps to navigation, the loading indicator, the background
 * image or the sign-out dialogs. The two dialogs are shown with request codes 1 and 2, and
 * onActivityResult hands every result to both handlers, each of which passes its own code to
 * LunaDialogHelper. onResume checks the subscription again each time the screen comes back to the
 * front.
 */
package com.veltavo.plus.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.LunaDialogHelper
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.common.ui.loadRoundedImage
import com.veltavo.plus.databinding.PaywallBinding
import com.veltavo.plus.presentation.events.BackgroundEvent
import com.veltavo.plus.presentation.routers.Router
import com.veltavo.plus.presentation.utils.DeeplinkNavigator
import com.veltavo.plus.presentation.viewmodel.SubscriptionViewModel
import com.veltavo.plus.splash.ui.SplashActivity as LaunchActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaywallActivity : BaseActivity() {
    protected val presentationUtils: DeeplinkNavigator by inject()
    /**
     * Inflated once, on first access in onCreate through setContentView, so the click listeners
     * and event handlers all work on the views that are on screen.
     */
    private val binding: PaywallBinding by lazy { PaywallBinding.inflate(layoutInflater) }
    private val viewModel: SubscriptionViewModel by viewModel()
    private val dialogHelper: DialogController by inject()
    private val router: Router by inject()

    /**
     * Show the sign out dialog
     */
    private fun showSignOutDialog() {
        // requestCode 1 is the value handleFirstDialogResult passes as dialogRequestCode, which
        // ties this dialog's result to that handler.
        dialogHelper.showDialog(
            host = DialogController.DialogHost.ErrorDialogListener(this),
            requestCode = 1,
            titleRes = R.string.sign_out,
            messageRes = R.string.sign_out_dialog_message,
            positiveButtonTextRes = R.string.sign_out_positive,
            negativeButtonTextRes = R.string.sign_out_cancel
        )
    }

    /**
     * Show sign out error dialog
     */
    private fun showSignOutErrorDialog() {
        // requestCode 2 pairs with handleSecondDialogResult, and this is the only dialog here
        // shown with isCancelable = false.
        dialogHelper.showDialog(
            host = DialogController.DialogHost.ErrorDialogListener(this),
            requestCode = 2,
            titleRes = R.string.sign_out_error_title,
            messageRes = R.string.sign_out_error,
            positiveButtonTextRes = R.string.ok,
            isCancelable = false
        )
    }

    /**
     * Initialize the Paywall UI layout
     */
    private fun initLayout() {

    }

    /**
     * Bind click listeners
     */
    private fun bindClickListeners() {
        // Each listener reads the clicked view's current text at click time and passes it as
        // linkText.
        binding.logout.setOnClickListener { viewModel.onSignOutClicked(linkText = binding.logout.text.toString()) }
        binding.choosePlan.setOnClickListener { viewModel.onRenewSubscriptionClicked(linkText = binding.choosePlan.text.toString()) }
        binding.manageAccount.setOnClickListener { viewModel.onContinueClicked(linkText = binding.manageAccount.text.toString()) }
    }

    /**
     * Set up the view model and observe its events
     */
    private fun setupViewModel() {
        // Registers the renew launcher with this activity before events are observed (it has to be
        // registered while the activity is created).
        viewModel.initialiseActivityResultLaunchers(this)
        // With this activity as lifecycle owner, LiveData delivers events only while the activity
        // is at least started and removes the observer when it is destroyed.
        viewModel.eventsLiveData.observe(this) { observeEvents(event = it) }
        viewModel.observeBackgroundLoaded()
    }

    private fun observeEvents(event: Event<out BackgroundEvent>) {
        event.consume {
            when (it) {
                BackgroundEvent.Play -> openLaunchScreen()
                BackgroundEvent.Pause -> openManageAccount()
                BackgroundEvent.Stop -> onSignOutComplete()
                BackgroundEvent.Resume -> showSignOutDialog()
                // Dismiss first reports the error to the view model and then shows the error
                // dialog.
                BackgroundEvent.Dismiss -> {
                    showSignOutError()
                    showSignOutErrorDialog()
                }
                is BackgroundEvent.ShowBackgroundImage -> binding.background.loadRoundedImage(imageUrl = it.url)
                // Reset and Hide drive the same loading view, Reset showing it and Hide removing
                // it.
                BackgroundEvent.Reset -> setLoading(show = true)
                BackgroundEvent.Hide -> setLoading(show = false)
            }
        }
    }

    private fun setLoading(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        binding.loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Report an error event when the sign out has failed
     * */
    private fun showSignOutError() {
        // The same OK string fills both ErrorCTA arguments, and the reported message is the same
        // string the error dialog shows.
        val buttonTitle = getString(R.string.ok)
        val ctaErrorReloadParser =
            ErrorPayload.ErrorCTA(buttonTitle, buttonTitle)
        val errorMessage = getString(R.string.sign_out_error)

        viewModel.reportErrorEvent(
            errorMessage = errorMessage,
            errorActions = listOf(ctaErrorReloadParser)
        )
    }

    /**
     * Handle a completed sign out and finish the activity
     */
    protected fun onSignOutComplete() {
        // Deep-link navigation starts first, and finishing is posted to the main looper so it runs
        // as a later message, after this event callback has returned.
        presentationUtils.navigateToDeeplink(this)
        Handler(Looper.getMainLooper()).post(this::finishSelf)
    }

    /**
     * Finish activity
     */
    private fun finishSelf() = finish()

    /**
     * Open manage account screen
     */
    private fun openManageAccount() {
        // No flags are set, so the paywall stays in the back stack and its onResume runs again
        // when the user comes back.
        startActivity(Intent(this, ManageAccountActivity::class.java))
    }

    /**
     * Open launch screen
     */
    private fun openLaunchScreen() {
        startActivity(Intent(this, LaunchActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK clears the current task before the launch screen starts, so
            // back cannot return to the paywall.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }

    /**
     * Obtain a result from the dialogs used in the PaywallActivity
     * @param requestCode The code of the request currently performed
     * @param resultCode The code of the result obtained
     * @param data The intent used as extra parameter
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both handlers receive every result, and each names its own dialog code, 1 or 2, so
        // LunaDialogHelper can tell the sign-out result from the error result.
        super.onActivityResult(requestCode, resultCode, data)
        handleFirstDialogResult(requestCode, resultCode, data)
        handleSecondDialogResult(requestCode, resultCode, data)
    }

    /**
     * Handle the sign out dialog result
     */
    fun handleFirstDialogResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The onDismiss callback asks the view model to check again whether the user is
        // subscribed.
        LunaDialogHelper.handleDialogResult(
            dialogRequestCode = 1,
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
            onDismiss = {
                viewModel.checkUserSubscribed()
            }
        )
    }

    /**
     * Handle the sign out error dialog result
     */
    fun handleSecondDialogResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // No callbacks are given, so nothing on this screen reacts to the error dialog's result.
        LunaDialogHelper.handleDialogResult(
            dialogRequestCode = 2,
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen-load tracking starts before content is set, and the view model is wired up last,
        // after the views are inflated and the click listeners are bound.
        startScreenLoad(AnalyticsScreen.LAPSED_PAYWALL.screenName)
        setContentView(binding.root)
        initLayout()
        bindClickListeners()
        setupViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the subscription is checked again whenever
        // the user returns, for example from the manage account screen.
        viewModel.verifySubscription()
        analyticsViewModel.trackScreen(AnalyticsScreen.LAPSED_PAYWALL.screenName)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, PaywallActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears any existing task first, so the paywall starts as
            // the root of a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }
    }
}
