/*
 * A base welcome screen that subclasses give a view binding and a set of views; it wires their
 * clicks, observes the welcome view model's LiveData, and renders configuration-driven copy and
 * device-specific images. onCreateView inflates the binding, and onViewCreated attaches listeners
 * and observers before asking the view model to load the welcome config, which then arrives in
 * renderState. View model events such as purchase, sign-in or restore are routed through small
 * adapter methods to navigation, the Luna purchase journey or a restore dialog. The restore
 * dialog's outcome comes back through onActivityResult under RESTORE_DIALOG_REQUEST_CODE.
 */
package com.veltavo.plus.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.LunaDialogHelper
import com.veltavo.luna.utils.loadImageUrl
import com.veltavo.newCommons.isTablet
import com.veltavo.newCommons.isTabletPortrait
import com.veltavo.newCommons.isTelevision
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.common.ui.loadResizedImage
import com.veltavo.plus.domain.usecases.WelcomeConfig
import com.veltavo.plus.extensions.orDefault
import com.veltavo.plus.presentation.models.PricePlanState
import com.veltavo.plus.presentation.routers.Router
import com.veltavo.plus.presentation.viewmodel.PaywallViewModel2
import com.veltavo.plus.presentation.viewmodel.SignInViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseWelcomeFragment<VB : ViewBinding> : TrackedFragment() {

    /**
     * Holds the inflated views only between onCreateView and onDestroyView; it is null outside
     * that window.
     */
    private var binding: VB? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, for example
     * from a callback that fires late.
     */
    protected val viewBinding: VB
        get() = binding!!

    private val deepLinkHandler by inject<com.veltavo.plus.deeplink.DeepLinkRouter>()
    protected val welcomeViewModel: PaywallViewModel2 by viewModel()
    protected val pricePlanViewModel: SignInViewModel by viewModel()
    private val lunaCore by inject<LunaSdk>()
    private val restorePurchaseDelegate by inject<com.veltavo.plus.presentation.fragments.utils.RestorePurchaseUiDelegate>()
    private val dialogDelegate by inject<com.veltavo.luna.presentation.dialog.DialogController>()

    private val router by inject<Router>()
    private val utils by inject<com.veltavo.plus.presentation.utils.DeeplinkNavigator>()

    /**
     * Only primaryButton and backgroundImage are required; every other view is nullable and each
     * use goes through ?. or let, so a subclass layout may omit it.
     */
    protected abstract val primaryButton: Button
    protected abstract val secondaryButton: Button?
    protected abstract val browseButton: Button?
    protected abstract val signUpButton: Button?
    protected abstract val continueButton: Button?
    protected abstract val priceTextView: TextView?

    protected abstract val dwcLogo: ImageView?
    protected abstract val backgroundImage: ImageView
    protected abstract val titleTextView: TextView?

    protected abstract fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): VB

    protected abstract fun onLoadingFinished()

    /**
     * Hides the price text unless plan.shouldDisplay is set, but still sets the text while hidden;
     * does nothing when there is no priceTextView.
     */
    private val pricePlanObserver: (PricePlanState) -> Unit = { plan ->
        priceTextView?.let {
            it.isVisible = plan.shouldDisplay
            it.text = formatPlanPrice(plan)
        }
    }

    /**
     * Tracks the click, hands off to utils.startLuna, then posts finishActivity so the activity
     * closes after the current callback returns. With no secondaryButton, the default label is the
     * string "null", because toString is called on a null CharSequence.
     */
    protected fun startLuna(linkText: String = secondaryButton?.text.toString()) {
        trackClick(linkText)
        utils.startLuna(requireActivity())
        Handler().post { finishActivity() }
    }

    /**
     * Every tracked click is recorded as a CONTINUE action aimed at the WELCOME screen, with only
     * the element text varying.
     */
    protected fun trackClick(linkText: String = secondaryButton?.text.toString()) {
        viewModel.trackInteraction(
            actionTaken = PayloadElementType.CONTINUE.value,
            targetScreen = AnalyticsScreen.WELCOME.value,
            elementText = linkText
        )
    }

    /**
     * If the fragment has been detached by the time the posted runnable runs, activity is null and
     * nothing is finished.
     */
    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * These Unit-taking adapters exist so that event LiveData can be observed with method
     * references; the payload is ignored.
     */
    private fun onRestorePurchase(unit: Unit) {
        showRestoreDialog()
    }

    private fun onNavigateToSignIn(unit: Unit) {
        navigateToSignIn()
    }

    private fun onOpenLunaFlow(unit: Unit) {
        openLunaFlow()
    }

    private fun onLunaRetry(unit: Unit) {
        startLuna()
    }

    /**
     * A login request event is answered by the other view model's paywall check.
     */
    private fun onPlanClick(unit: Unit) = pricePlanViewModel.checkPaywallOnSignIn()

    /**
     * Lets the welcome view model handle the deep link, then starts Luna with the browse button's
     * label, which also finishes the activity.
     */
    private fun onBrowseContentClick(view: View) {
        welcomeViewModel.handleDeepLink()
        startLuna(browseButton?.text.toString())
    }

    private fun onStartLunaUpdate(unit: Unit) {
        startLuna()
    }

    private fun onRouterClick(view: View) {
        router.navigate(activity)
    }

    private fun onStartLunaClick(view: View) {
        startLuna()
    }

    /**
     * Three cases. With promotional copy disabled, welcome_price is formatted with the price. With
     * it enabled and the promotional string non-empty, that string is formatted with the price.
     * Otherwise the same promotional string is returned unformatted, so the result is empty.
     */
    private fun formatPlanPrice(plan: PricePlanState): String {
        return when {
            plan.isPromotionalCopyEnabled.not() ->
                getString(R.string.welcome_price, plan.price)
            getString(R.string.promotional_copy_welcome_price).isNotEmpty() ->
                getString(R.string.promotional_copy_welcome_price, plan.price)
            else -> getString(R.string.promotional_copy_welcome_price)
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, and it is hosted by this fragment, so
     * its buttons report back through onActivityResult with request code 402.
     */
    protected fun showRestoreDialog() {
        dialogDelegate.showDialog(
            host = DialogController.DialogHost.ErrorDialogListener(this),
            requestCode = RESTORE_DIALOG_REQUEST_CODE,
            titleRes = R.string.restore_purchase_suggested_title,
            messageRes = R.string.restore_purchase_suggested_message,
            positiveButtonTextRes = R.string.restore_purchase_cta_restore,
            negativeButtonTextRes = R.string.restore_purchase_cta_later,
            isCancelable = false
        )
    }

    /**
     * Each result goes to the restore delegate first and then to LunaDialogHelper, along with the
     * restore dialog's request code. The helper's retry callback retries the restore, and its
     * cancel callback falls back to the purchase flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        restorePurchaseDelegate.onActivityResult(requestCode, resultCode, data)
        LunaDialogHelper.handleActivityResult(
            requestCode = requestCode,
            dialogRequestCode = RESTORE_DIALOG_REQUEST_CODE,
            resultCode = resultCode,
            data = data,
            onRetry = {
                welcomeViewModel.onRestorePurchaseClicked()
            },
            onCancel = {
                welcomeViewModel.onPurchaseClicked()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super result is discarded; the view returned is always the subclass binding's root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding(inflater, container)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the views are not held after the view lifecycle ends; the fragment
        // itself may outlive them.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers below use viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again when it is recreated.
        viewModel.setCurrentScreen("welcome")
        initBrowseEvent(AnalyticsScreen.WELCOME, true)

        primaryButton.setOnClickListener(this::onPrimaryClick)
        secondaryButton?.setOnClickListener(this::onSecondaryClick)
        browseButton?.setOnClickListener(this::onBrowseContentClick)
        // The sign-up and continue buttons start hidden, and this class never makes them visible
        // again.
        signUpButton?.isGone = true
        signUpButton?.setOnClickListener(this::onRouterClick)
        continueButton?.setOnClickListener(this::onStartLunaClick)
        continueButton?.isGone = true

        welcomeViewModel.welcomeConfigLiveData.observe(viewLifecycleOwner, this::renderState)
        welcomeViewModel.subscribed.observe(viewLifecycleOwner, this::onStartLunaUpdate)

        welcomeViewModel.loginRequestEvent.observe(viewLifecycleOwner, this::onPlanClick)
        welcomeViewModel.paywallDisabledLiveData.observe(viewLifecycleOwner, this::onLunaRetry)
        welcomeViewModel.startPurchaseEvent.observe(viewLifecycleOwner, this::onOpenLunaFlow)
        welcomeViewModel.signUpEvent.observe(viewLifecycleOwner, this::onNavigateToSignIn)
        welcomeViewModel.alreadySubscribedEvent.observe(viewLifecycleOwner, this::onRestorePurchase)
        // requireViewById throws if the layout has no view with id loading. When the restore
        // finishes, the subclass hook runs before startLuna closes the activity.
        restorePurchaseDelegate.observeRestorePurchase(
            welcomeViewModel, this, view.requireViewById<View>(R.id.loading)
        ) {
            onLoadingFinished()
            startLuna()
        }
        welcomeViewModel.initialiseActivityResultLaunchers(this)
        welcomeViewModel.loadWelcomeConfig()
        // Price plan updates reach priceTextView through pricePlanObserver.
        welcomeViewModel.buttonState.observe(viewLifecycleOwner, this::onPricePlanChanged)
    }

    private fun onPricePlanChanged(pricePlanState: PricePlanState) {
        pricePlanObserver(pricePlanState)
    }

    protected fun openLunaFlow() {
        lunaCore.purchaseFeature.openSubscriptionJourney(requireContext())
    }

    protected fun navigateToSignIn() {
        findNavController().navigate(R.id.signInFragment)
    }

    /**
     * If dwcLogo is null, both branches are no-ops. A URL made only of whitespace counts as blank
     * and gets the bundled logo.
     */
    protected fun loadLogoImage(url: String) {
        // Falls back to the bundled logo when there is no URL or no logo view
        url.takeIf { it.isBlank().not() }?.let { logoUrl ->
            dwcLogo?.loadImage(logoUrl, placeholder = null)
        } ?: dwcLogo?.setImageResource(R.drawable.ic_logo_train)
    }

    /**
     * Overrides that skip super lose both the login call and the click tracking.
     */
    open fun onPrimaryClick(view: View) {
        welcomeViewModel.onLoginClicked()
        trackClick(primaryButton.text.toString())
    }

    /**
     * Tracks with the default label, which is the secondary button's own text.
     */
    open fun onSecondaryClick(view: View) {
        welcomeViewModel.onStartTrialClicked()
        trackClick()
    }

    /**
     * The secondary button's visibility follows showSignUpButton, and showPromotionalCopy swaps
     * both its label and the title to the promotional strings.
     */
    open fun renderState(state: WelcomeConfig) {
        secondaryButton?.let { secondaryButtonNotNull ->
            secondaryButtonNotNull.isVisible = state.showSignUpButton
            secondaryButtonNotNull.text = if (state.showPromotionalCopy) {
                secondaryButtonNotNull.resources.getString(R.string.promotional_copy_welcome_trial_btn_label)
            } else {
                secondaryButtonNotNull.resources.getString(R.string.welcome_trial_btn_label)
            }
        }

        titleTextView?.let { titleTextViewNotNull ->
            titleTextViewNotNull.text = if (state.showPromotionalCopy) {
                resources.getString(R.string.promotional_copy_welcome_description)
            } else {
                resources.getString(R.string.welcome_description)
            }
        }

        browseButton?.let { browseButtonNotNull ->
            browseButtonNotNull.text = browseButtonNotNull.resources.getString(R.string.welcome_browse_content_btn_label)
            browseButtonNotNull.isVisible = state.showBrowseButton
        }

        // The logo is hidden exactly when the browse button is shown, for example
        // showBrowseButton=true hides dwcLogo.
        dwcLogo?.isGone = state.showBrowseButton

        // Branches are tried in order: television, then isTablet(), then isTabletPortrait. A
        // device matching both tablet checks takes the landscape branch. Television loads its logo
        // URL directly, without the blank-URL fallback of loadLogoImage.
        when {
            requireContext().isTelevision -> {
                backgroundImage.loadImageUrl(state.backgroundTelevision)
                dwcLogo?.loadImageUrl(state.logoTrainTelevision)
            }
            requireContext().isTablet() -> {
                backgroundImage.loadResizedImage(state.backgroundTabletLandscape)
                loadLogoImage(state.logoTrainTablet)
            }
            requireContext().isTabletPortrait -> {
                // The tablet portrait background goes through orDefault, with the phone portrait
                // image as the default.
                backgroundImage.loadResizedImage(state.backgroundTabletPortrait.orDefault(state.backgroundPhonePortrait))
                loadLogoImage(state.logoTrainTablet)
            }
            else -> {
                backgroundImage.loadResizedImage(state.backgroundPhonePortrait)
                loadLogoImage(state.logoTrainPhone)
            }
        }
    }

    companion object {
        /**
         * Identifies the restore dialog when results come back in onActivityResult.
         */
        private const val RESTORE_DIALOG_REQUEST_CODE = 402
    }
}
