/*
 * Runs the splash screen. When the view is created it wires the buttons and the observers on the
 * splash flow view model, then starts loading, either directly or after installing a security
 * provider. Navigation states from the view model become the visibility and text of the progress,
 * error and update views. Router events and completion events become navigation to nav-graph
 * destinations, separate activities, the territory picker or the debug options. The binding exists
 * only between onCreateView and onDestroyView, and the sign-in launcher is only created at the end
 * of onViewCreated.
 */
package com.veltavo.plus.splash.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCaller
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.components.LunaComponent
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.databinding.SplashFragmentBinding
import com.veltavo.plus.gi.common.GiKitPlugin
import com.veltavo.plus.gi.common.launchers.LoginLauncher
import com.veltavo.plus.legacy.consent.ConsentManager
import com.veltavo.plus.legacyuseronboarding.main.ui.OnboardingHelper
import com.veltavo.plus.legacyuseronboarding.main.ui.OnboardingNavigator
import com.veltavo.plus.presentation.ViewEvent
import com.veltavo.plus.presentation.activities.AccountActivity
import com.veltavo.plus.presentation.activities.PaywallActivity
import com.veltavo.plus.presentation.activities.ProfileActivity
import com.veltavo.plus.presentation.fragments.TrackedFragment
import com.veltavo.plus.presentation.routers.Router
import com.veltavo.plus.presentation.utils.DeeplinkNavigator
import com.veltavo.plus.presentation.viewmodel.SignInViewModel
import com.veltavo.plus.splash.options.api.OptionsApi
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel2 as SplashFlowViewModel
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel
import com.veltavo.plus.splash.router.presentation.events.SplashRouterEvent
import com.veltavo.plus.territorypicker.interactor.TerritoryPickerInteractor
import com.veltavo.plus.ui.components.utils.TextStyler
import com.veltavo.plus.downloads.presentation.infrastructure.DownloadInitializer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SplashFragment : TrackedFragment(), LunaComponent {

    /**
     * Null until initActivityResultLaunchers runs at the end of onViewCreated; onLoginClicked
     * fails with an explanatory error if it is still null.
     */
    private var signInLauncher: LoginLauncher? = null

    companion object {
        /**
         * The profile picker is started on the host activity, not the fragment, so a result
         * carrying this code is delivered to the activity's onActivityResult.
         */
        const val ACTIVITY_PROFILE_REQUEST_CODE: Int = 0x14E
    }

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so the fragment does not keep views
     * alive after its view is torn down.
     */
    private var binding: SplashFragmentBinding? = null

    /**
     * Fragment-scoped view model that drives the splash flow: navigation state, router events,
     * auth result, provider install and consent callbacks.
     */
    private val splashViewModel: SplashFlowViewModel by viewModel()

    /**
     * Activity-scoped view model; each of its navigation events restarts the loading flow.
     */
    private val sharedViewModel: SplashViewModel by sharedViewModel()

    private val consentManager: ConsentManager by inject()

    /**
     * Holds the consent banner subscriptions. It is disposed in onDestroy rather than
     * onDestroyView, so a pending consent result survives a view recreation. Anything added after
     * disposal is disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Used both to ask whether a deeplink target is pending and to route through that deeplink
     * before the account screen opens.
     */
    private val dialogUtils: DeeplinkNavigator by inject()

    private val territoryPickerInteractor: TerritoryPickerInteractor by inject()

    private val router: Router by inject()

    private val optionsApi: OptionsApi by inject()

    private val userViewModel: SignInViewModel by viewModel()

    private val giCommon: GiKitPlugin by inject()

    private val onboardingHelper: OnboardingHelper by inject()

    private val downloadsInfrastructure: DownloadInitializer by inject()

    /**
     * With popBackStack true the splash destination is removed first, so back does not return to
     * it; the DeepLink router event pops, sign-in failure does not.
     */
    private fun navigateToSignIn(popBackStack: Boolean = false) {
        if (popBackStack) findNavController().popBackStack()
        findNavController().navigate(R.id.signInFragment)
    }

    /**
     * Only reached on the security-provider branch of startLoadingFlow. An install error shows a
     * dialog whose action closes every activity, while a successful install continues the splash
     * flow.
     */
    private fun observeViewModel() {
        splashViewModel.getProviderInstallErrorLiveData().observe(
            viewLifecycleOwner,
        ) {
            showErrorDialog(it)
        }

        splashViewModel.getProviderInstalledLiveData().observe(
            viewLifecycleOwner,
        ) {
            proceedFromSplash()
        }
    }

    /**
     * Shows the three-line geoblocking error without retry or update buttons and reveals the
     * sign-in button, whose click goes through onLoginClicked.
     */
    private fun showGeoblockedError() {
        getBinding().run {
            progressBar.isVisible = false
            errorText.isVisible = true
            errorSubText.isVisible = true
            errorTextHeader.isVisible = true
            errorButton.isVisible = false
            updateButton.isVisible = false

            errorTextHeader.setText(R.string.splash_error_message_header_geoblocking)
            errorText.setText(R.string.splash_error_message_line1_geoblocking)
            errorSubText.setText(R.string.splash_error_message_line2_geoblocking)

            signIn.setOnClickListener {
                onLoginClicked(it)
            }

            errorSubText.setText(R.string.splash_error_message_line2_courtesy)
            signIn.visibility = View.VISIBLE
        }
    }

    /**
     * Same three-line layout as the geoblocked error, but without the sign-in button, and it
     * reports the screen paint.
     */
    private fun showGenericError() {
        getBinding().run {
            progressBar.isVisible = false
            errorText.isVisible = true
            errorSubText.isVisible = true
            errorTextHeader.isVisible = true
            errorButton.isVisible = false
            updateButton.isVisible = false

            errorTextHeader.setText(R.string.splash_error_message_header_geoblocking)
            errorText.setText(R.string.splash_error_message_line1_geoblocking)
            errorSubText.setText(R.string.splash_error_message_line2_geoblocking)

            reportScreenPaint()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onLoginClicked(view: View) {
        (signInLauncher ?: error("Must call initialiseActivityResultLaunchers() before calling onLoginClicked()")).launch()

        trackContinueClick(getBinding().signIn?.text.toString())
    }

    /**
     * Maps each router event to exactly one navigation action. DirectNavigation only re-wires the
     * debug buttons, and DeepLink pops the splash destination before opening sign-in.
     */
    private fun observeRouterEvents(event: Event<SplashRouterEvent>) {
        event.handle {
            when (it) {
                SplashRouterEvent.Home -> {
                    navigateToAccount()
                }
                SplashRouterEvent.Paywall -> {
                    navigateToPaywall()
                }
                is SplashRouterEvent.WhoIsWatching -> {
                    navigateToProfileSelection(isSessionTimer = it.isSessionTimer)
                }
                SplashRouterEvent.Onboarding -> {
                    navigateToOnboarding()
                }
                SplashRouterEvent.TerritorySelection -> {
                    openTerritoryPicker()
                }
                SplashRouterEvent.DirectNavigation -> {
                    setupDebugOptions()
                }
                SplashRouterEvent.DeepLink -> navigateToSignIn(true)
            }
        }
    }

    private fun finishAllActivities() {
        // Finishes this activity and the activities beneath it in the task that share its
        // affinity, so the app closes instead of returning to an earlier screen.
        requireActivity().finishAffinity()
    }

    private fun registerBackPressHandler() {
        // Tied to the view lifecycle, so the callback is removed with the view. While the view
        // exists, back closes the app instead of popping the splash destination.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finishAffinity()
                }
            }
        )
    }

    /**
     * Every state first records the content load time and starts the paint timestamp, then sets
     * visibility. Refresh and Skip leave the views unchanged. Only Dismiss, Expand and Select
     * report a screen paint.
     */
    private fun renderState(state: ViewEvent) {
        getBinding().run {

            setContentLoadTime(screenLoadTimer.contentLoadTime)

            screenLoadTimer.setScreenPaintStartTimestamp()

            when (state) {
                is ViewEvent.Refresh -> {
                    Timber.d("Starting state do nothing")
                }
                is ViewEvent.Retry -> {
                    // Retry shows only the progress bar while the flow runs again.
                    progressBar.isVisible = true
                    errorText.isVisible = false
                    errorSubText.isVisible = false
                    errorTextHeader.isVisible = false
                    errorButton.isVisible = false
                    updateButton.isVisible = false
                }
                is ViewEvent.Dismiss -> {
                    // Shows the generic splash message with the error button, whose click restarts
                    // the splash flow.
                    progressBar.isVisible = false
                    errorSubText.isVisible = false
                    errorTextHeader.isVisible = false
                    errorText.isVisible = true
                    errorText.setText(R.string.splash_error_message)
                    errorButton.isVisible = true
                    updateButton.isVisible = false
                    reportScreenPaint()
                }

                is ViewEvent.Expand -> showGenericError()

                is ViewEvent.Open -> showGeoblockedError()

                is ViewEvent.Collapse -> {
                    // Shows the update message with the update button, which opens the store page.
                    progressBar.isVisible = false
                    errorText.isVisible = true
                    errorSubText.isVisible = false
                    errorTextHeader.isVisible = false
                    errorButton.isVisible = false
                    updateButton.isVisible = true
                    errorText.setText(R.string.splash_update_message)
                }

                is ViewEvent.Share -> {
                    // Keeps the progress bar visible while the consent banner is shown; the flow
                    // resumes from the consent callbacks.
                    progressBar.isVisible = true
                    errorText.isVisible = false
                    errorSubText.isVisible = false
                    errorTextHeader.isVisible = false
                    errorButton.isVisible = false
                    updateButton.isVisible = false
                    showConsentFlow()
                }
                is ViewEvent.Select -> {
                    // Hides every status view, leaving only the layout's other content.
                    progressBar.isVisible = false
                    errorText.isVisible = false
                    errorSubText.isVisible = false
                    errorTextHeader.isVisible = false
                    errorButton.isVisible = false
                    updateButton.isVisible = false
                    reportScreenPaint()
                }

                ViewEvent.Skip -> Unit
            }
        }
    }

    /**
     * Both the flag branch of startLoadingFlow and the provider-installed observer end up here.
     */
    private fun proceedFromSplash() {
        splashViewModel.startSplashFlow()
    }

    /**
     * Does nothing unless the host is an AppCompatActivity, in which case the screen stays on the
     * progress state. Completing the banner calls onConsentFinished, and an error from the
     * returned Completable calls onConsentFailed.
     */
    private fun showConsentFlow() {
        (activity as? AppCompatActivity)?.let { activity ->
            consentManager
                .showConsentBanner(
                    activity
                ) {
                    splashViewModel.onConsentFinished()
                }
                .let { completable ->
                    completable.subscribeBy(onError = { splashViewModel.onConsentFailed() })
                        .addTo(disposables)
                }
        }
    }

    private fun showErrorDialog(@StringRes messageRes: Int) {
        TextStyler.showErrorDialog(messageRes, requireActivity()) {
            // Dismissing the dialog closes every activity via finishAffinity.
            finishAllActivities()
        }
    }

    private fun navigateToPaywall() {
        startActivity(PaywallActivity.createIntent(requireActivity()))
    }

    private fun navigateToAccount() {
        // Downloads are initialised with the application before leaving. The navigator is given a
        // lambda that opens AccountActivity, and the host activity is finished afterwards in every
        // case.
        activity?.let { downloadsInfrastructure.initialize(it.application) }
        dialogUtils.navigateToDeeplink(context) {
            startActivity(
                Intent(activity, AccountActivity::class.java)
            )
        }
        activity?.finish()
    }

    private fun trackContinueClick(label: String) {
        // Sends a click event for the CONTINUE element targeting the WELCOME screen, with the
        // given label as its title.
        viewModel
            .triggerClickEvent(
                element = PayloadElementType.CONTINUE.value,
                targetScreen = AnalyticsScreen.WELCOME.value,
                elementTitle = label
            )
    }

    private fun startLoadingFlow() {
        // When the flag is true, the security provider step is skipped and the flow starts at
        // once. Otherwise observers are attached, the install is requested, and the flow starts
        // only when the installed LiveData fires. A null context does nothing.
        if (FeatureFlags.FLAG_OFF_ALIAS) {
            proceedFromSplash()
        } else {
            context?.let {
                observeViewModel()
                splashViewModel.installSecurityProviderIfNeeded(it)
            }
        }
    }

    private fun setupDebugOptions() {
        // Hands the two debug buttons to optionsApi: settings goes through the router, skip goes
        // to onboarding. Called from onViewCreated and again on DirectNavigation.
        optionsApi.setup(
            settingsButton = getBinding().debugOptions.debugOptionsButton,
            skipButton = getBinding().debugOptions.debugSkipButton,
            settingsAction = { router.navigate(activity) },
            skipAction = { navigateToOnboarding() }
        )
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, for example from a callback
     * that arrives after the view is gone.
     */
    private fun getBinding(): SplashFragmentBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is not attached to the container here; the fragment manager adds the returned
        // root itself.
        binding = SplashFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any consent subscription still pending when the fragment itself is destroyed.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The observers are attached before startLoadingFlow so that states emitted by the flow are
     * rendered. The back handler is registered first, so back closes the app from the start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        registerBackPressHandler()

        viewModel.setCurrentScreen(screenName = "splash")

        initBrowseEvent(AnalyticsScreen.SPLASH)

        getBinding().run {

            errorButton.setOnClickListener {
                splashViewModel.startSplashFlow()
            }

            updateButton.setOnClickListener {
                openPlayStore()
            }

            onContentLoaded()

            splashViewModel.getNavigationStateLiveData().observe(
                viewLifecycleOwner,
                ::renderState
            )

            onboardingHelper.attach(requireContext(), this@SplashFragment, splashViewModel, get<OnboardingNavigator>())

            // A logged-in user is routed with two boolean intent extras, each false when missing
            // or when there is no activity, plus whether a deeplink is pending. Any other auth
            // state lets the view model pick the next screen.
            splashViewModel.getUserDataLiveData().observe(viewLifecycleOwner) { state ->
                when (state) {
                    is AuthState.LoggedIn -> splashViewModel.navigateWithFlags(
                        activity?.intent?.getBooleanExtra(
                            "HAS_LANGUAGE_CHANGED",
                            false
                        ) ?: false,
                        activity?.intent?.getBooleanExtra(
                            "IS_SELECTED_PROFILE_DELETED",
                            false
                        ) ?: false,
                        dialogUtils.hasDeeplinkTarget()
                    )
                    else -> splashViewModel.navigateToNextScreen()
                }
            }

            splashViewModel.getRouterEventsLiveData().observe(viewLifecycleOwner) {
                observeRouterEvents(it)
            }

            // Completion always leads to the account screen, the same as the Home router event.
            splashViewModel.getCompletionEventsLiveData().observe(viewLifecycleOwner) {
                navigateToAccount()
            }

            // Lets another screen sharing the activity-scoped model re-run the loading flow.
            sharedViewModel.navigationEvent.observe(viewLifecycleOwner) {
                startLoadingFlow()
            }

            startLoadingFlow()

            setupDebugOptions()
        }

        initActivityResultLaunchers(this)
    }

    private fun initActivityResultLaunchers(activityResultCaller: ActivityResultCaller) {
        // Sign-in success asks the user view model to check the paywall, and failure opens the
        // sign-in destination without popping splash.
        signInLauncher = giCommon.createSignInLauncher(
            activityResultCaller,
            onSuccess = { userViewModel.checkPaywallOnSignIn() },
            onFailure = { navigateToSignIn() }
        )
    }

    private fun navigateToOnboarding() {
        // Splash is popped so that onboarding replaces it and back does not return here.
        findNavController().popBackStack()
        findNavController().navigate(R.id.onBoardingFragment)
    }

    private fun openTerritoryPicker() {
        territoryPickerInteractor.show(requireActivity())
    }

    private fun navigateToProfileSelection(isSessionTimer: Boolean) {
        // Opens the profile picker in who-is-watching mode, passing the session-timer flag
        // through. Nothing happens without an attached activity.
        activity?.let {
            it.startActivityForResult(
                Intent(activity, ProfileActivity::class.java).apply {
                    putExtra(
                        "PROFILE_ACTION",
                        ProfileActivity.Companion.ProfileAction.WHO_IS_WATCHING.name
                    )
                    putExtra("IS_WHO_IS_WATCHING", true)
                    putExtra("IS_SESSION_TIMER", isSessionTimer)
                },
                ACTIVITY_PROFILE_REQUEST_CODE
            )
        }
    }

    private fun openPlayStore() {
        // The store URI is the base URL from resources with the package id appended directly, with
        // no separator added.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    resources.getString(R.string.play_store_base_url) +
                        "com.veltavo.discoveryplus.mobile.apac"
                )
            )
        )
    }
}
