/*
 * Drives the app's splash screen: it starts the SDK, checks region and territory, waits for
 * consent and then picks the next screen, publishing each outcome through LiveData that the screen
 * observes. startSplashFlow picks one of three start paths; the region path leads into
 * initializeLunaSdk, whose success runs a force-update, consent and network check before
 * onSplashInitializationFinished and whose failure runs handleInitializationError.
 * onSplashInitializationFinished chooses between the paywall and a timer that finally posts the
 * login state and ViewEvent.Select. Navigation after that goes through navigateToNextScreen or
 * navigateWithFlags, which turn decisions into one-shot SplashRouterEvents.
 */
package com.veltavo.plus.splash.presentation.viewmodels

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.domain.usecases.pictureinpicture.DisablePictureInPictureUseCase
import com.veltavo.luna.domain.usecases.pictureinpicture.EnablePictureInPictureUseCase
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.BuildConfig
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.IsAmazonDpBundleOfferRedeemableUseCase
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorCodeResolver
import com.veltavo.plus.analytics.models.events.AnalyticsEvent2
import com.veltavo.plus.analytics.models.payloadTypes.DisplayType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.business.sessiontimer.domain.usecase.IsSessionTimerEnabled
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.common.config.domain.usecases.ConfigUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldShowPaywallUseCase
import com.veltavo.plus.common.iap.domain.usecases.ObservePurchasesUseCase
import com.veltavo.plus.common.profile.domain.usecases.ProfileListUseCase
import com.veltavo.plus.common.user.domain.usecases.CourtesyLoginUseCase
import com.veltavo.plus.common.user.domain.usecases.UserHasInAppPurchaseUseCase
import com.veltavo.plus.common.user.domain.usecases.UserUseCase
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.domain.usecases.SkipOnBoardingChecker
import com.veltavo.plus.forceupdate.domain.usecases.IsForceUpdateRequiredUseCase
import com.veltavo.plus.infrastructure.deeplink.DeepLinkActionHandler
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.legacy.consent.ConsentManager
import com.veltavo.plus.legacy.consent.data.OneTrustConfigDataSource
import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingController
import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingPresentation
import com.veltavo.plus.offlinesupport.domain.models.LaunchMode
import com.veltavo.plus.offlinesupport.main.usecases.GetLaunchModeUseCase
import com.veltavo.plus.pip.domain.main.PipEnabledUseCase
import com.veltavo.plus.presentation.Countdown
import com.veltavo.plus.presentation.PageState
import com.veltavo.plus.presentation.ViewEvent
import com.veltavo.plus.presentation.actions.PageAction
import com.veltavo.plus.presentation.reducers.SplashFinishRequestReducer
import com.veltavo.plus.presentation.state.StateStore
import com.veltavo.plus.presentation.states.AccountState
import com.veltavo.plus.presentation.states.PurchaseState
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.splash.domain.usecases.IsTerritorySelectionRequiredUseCase
import com.veltavo.plus.splash.domain.usecases.ResolveContentRegionUseCase
import com.veltavo.plus.splash.domain.usecases.SplashUseCase
import com.veltavo.plus.splash.navigation.api.SplashNavigationOptions
import com.veltavo.plus.splash.presentation.state.SplashStateHolder
import com.veltavo.plus.splash.router.SplashRouter
import com.veltavo.plus.splash.router.presentation.events.SplashRouterEvent
import com.veltavo.plus.ui.components.models.ComponentException
import com.veltavo.plus.ui.components.utils.TextStyler
import com.veltavo.plus.utils.Counter
import com.google.android.gms.security.ProviderInstaller
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Splash view model whose onboarding presentation members are delegated to
 * legacyUserOnboardingViewModelDelegate, and which is also that delegate's completion callback
 * target through showWithCallback.
 */
class SplashViewModel2(
    private val lunaSDK: LunaSdk,
    private val splashScreenTimer: Countdown,
    private val configCache: ConfigCache2,
    private val getProfileUpdatedObservableUseCase: SplashStateHolder,
    private val lunaSdkInitializer: LunaSdkInitializer,
    private val getUserProfilesWithPinData: ProfileListUseCase,
    private val analyticsService: AnalyticsFacade,
    private val showPaywallUseCase: ShouldShowPaywallUseCase,
    private val skipOnBoardingUseCase: SkipOnBoardingChecker,
    private val idlingResourcesUtil: Counter,
    private val splashTimeoutMillis: Long,
    private val isTerritorySelectionRequired: IsTerritorySelectionRequiredUseCase,
    private val territorySelectionEnabled: () -> Boolean,
    private val resolveContentRegionUseCase: ResolveContentRegionUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val isAmazonOs: Boolean = BuildConfig.amazonOS,
    private val frictionlessSubscriptionEnabledUseCase: ConfigUseCase,
    private val isUserEntitled: UserUseCase,
    private val observePurchaseStateChanged: ObservePurchasesUseCase,
    private val registerPurchase: SplashUseCase,
    private val userHasInAppPurchase: UserHasInAppPurchaseUseCase,
    private val getUserLoginStateUseCase: GetUserLoginStateUseCase,
    private val isForceUpdateRequiredUseCase: IsForceUpdateRequiredUseCase,
    private val accountStateReducer: StateStore<AccountState, PageAction>,
    private val isAmazonDPBundleOfferRedeemable: IsAmazonDpBundleOfferRedeemableUseCase,
    private val consentsManager: ConsentManager,
    private val splashNavigationOptions: SplashNavigationOptions,
    private val shouldEnableCourtesyLogin: CourtesyLoginUseCase,
    private val legacyUserOnboardingViewModelDelegate: OnboardingController,
    private val splashRouter: SplashRouter,
    private val oneTrustConfigDataSource: OneTrustConfigDataSource,
    private val isPipEnabled: PipEnabledUseCase,
    private val enablePictureInPicture: EnablePictureInPictureUseCase,
    private val disablePictureInPicture: DisablePictureInPictureUseCase,
    private val launchModeUseCase: GetLaunchModeUseCase,
    getWhoIsWatchingUseCase: IsSessionTimerEnabled,
    private val connectivityProvider: ConnectivityProvider,
    private val splashFinishRequestReducer: SplashFinishRequestReducer,
    private val deepLinkActionHandler: DeepLinkActionHandler
) : AnalyticsTrackingViewModel(analyticsService), OnboardingPresentation by legacyUserOnboardingViewModelDelegate {
    companion object

    // Stays 0 until startSplashFlow records the start time; getElapsedSplashTime passes it to the
    // countdown, so the timer delay depends on startSplashFlow running first.
    private var splashStartTimeMillis = 0L
    // Holds the login state, set once the splash timer fires, just before ViewEvent.Select is
    // posted.
    private val userData = EventLiveData<AuthState>()
    // Starts as Refresh; startSplashFlow moves it to Retry, and later steps replace it with
    // Collapse, Share, Select, Skip or an error event.
    private val navigationState = MutableLiveData<ViewEvent>(ViewEvent.Refresh)
    // Pairs each error analytics event with the view event chosen for the same failure.
    private val analyticsErrorEvents = EventLiveData<Pair<AnalyticsEvent2, ViewEvent>>()
    // Fired once for every emission of the profile-update observable.
    private val completionEvents = EventLiveData<Unit>()
    // Written only through the SplashRouterEvent.emit extension, which wraps each event in Event.
    private val routerEvents = MutableLiveData<Event<SplashRouterEvent>>()
    private val providerInstalled = EventLiveData<Boolean>()
    private val providerInstallErrorCode = EventLiveData<Int>()
    // Starts as Error and is overwritten only for failures that are not ComponentException; it can
    // become null when the throwable has no message.
    private val errorState = MutableLiveData<PageState?>(PageState.Error)
    // Receives a Unit each time the finish-request reducer reports PurchaseState.Pending.
    private val splashFinishedFlow = MutableSharedFlow<Unit>()

    private val providerInstallListener = object : ProviderInstaller.ProviderInstallListener {
        override fun onProviderInstalled() {
            // Posts true only when the value is not already true, so a repeated success callback
            // does not produce a second event.
            if (providerInstalled.value != true) {
                providerInstalled.value = true
            }
        }

        override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
            // Only the error code is published; the recovery intent is not forwarded.
            providerInstallErrorCode.value = errorCode
        }
    }

    fun getRouterEventsLiveData(): LiveData<Event<SplashRouterEvent>> = routerEvents
    fun getCompletionEventsLiveData(): LiveData<Unit> = completionEvents
    fun getProviderInstallErrorLiveData(): LiveData<Int> = providerInstallErrorCode
    fun getProviderInstalledLiveData(): LiveData<Boolean> = providerInstalled
    fun getNavigationStateLiveData(): LiveData<ViewEvent> = navigationState
    // Passes start time, current time and the configured timeout to the countdown;
    // startSplashTimer uses the result as its delay.
    fun getElapsedSplashTime(): Long = splashScreenTimer.remainingTime(
        splashStartTimeMillis,
        System.currentTimeMillis(),
        splashTimeoutMillis
    )

    fun getUserDataLiveData(): LiveData<AuthState> = userData

    fun installSecurityProviderIfNeeded(context: Context) {
        // fromCallable runs installIfNeededAsync when subscribed, on the subscribing thread since
        // no subscribeOn is set; the actual result arrives later through providerInstallListener.
        Observable.fromCallable {
            ProviderInstaller.installIfNeededAsync(context, providerInstallListener)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Logs that the async request returned, not that installation finished; completion
                // is reported by onProviderInstalled.
                Timber.d("security provider installed")
            }, Timber::e)
            .addTo(disposables)
    }

    fun startSplashFlow() {
        // Retry is posted before any work so observers see the flow has started.
        navigationState.value = ViewEvent.Retry
        splashStartTimeMillis = System.currentTimeMillis()
        // The idling counter stays incremented until onInitializationCompleted resets it, so a
        // failed initialization leaves it raised.
        idlingResourcesUtil.increment()
        // Hands onSplashInitializationFinished to the onboarding delegate as its callback, giving
        // the delegate a second way into the paywall or timer step.
        legacyUserOnboardingViewModelDelegate.showWithCallback(::onSplashInitializationFinished, viewModelScope)
        viewModelScope.launch(dispatcherProvider.default) {
            // Collects for the whole life of viewModelScope on the default dispatcher; every
            // Pending state emits to splashFinishedFlow.
            splashFinishRequestReducer.state.collect { state ->
                if (state == PurchaseState.Pending) {
                    splashFinishedFlow.emit(Unit)
                }
            }
        }
        viewModelScope.launch(dispatcherProvider.main) {
            // Already-initialized SDK goes straight to initializeLunaSdk; otherwise territory
            // selection, when enabled, is checked before region resolution, and when disabled the
            // region is resolved directly.
            if (lunaSDK.isInitialized()) {
                initializeLunaSdk()
            } else if (territorySelectionEnabled()) {
                checkTerritorySelectionRequired()
            } else {
                resolveContentRegion()
            }
        }
    }

    // Retry and refresh both re-run the consent and paywall decision from the start.
    fun onPaywallRetry() {
        onSplashInitializationFinished()
    }

    fun onPaywallRefresh() {
        onSplashInitializationFinished()
    }

    /** The consent screen closed: the splash goes on. */
    fun onConsentFinished() {
        onSplashInitializationFinished()
    }

    /** The consent screen could not be shown: the splash goes on without it. */
    fun onConsentFailed() {
        onSplashInitializationFinished()
    }

    private suspend fun configurePictureInPicture() {
        updatePictureInPicture()
    }

    private suspend fun updatePictureInPicture() {
        // getOrNull turns a failed result into null, so a failure, null or false all disable
        // picture-in-picture.
        if (isPipEnabled().getOrNull() == true) {
            enablePictureInPicture()
        } else {
            disablePictureInPicture()
        }
    }

    // Both must hold; missing consent configuration or no connection sends
    // onInitializationCompleted to onSplashInitializationFinished instead of ViewEvent.Share.
    private fun isConsentAndNetworkReady(): Boolean =
        oneTrustConfigDataSource.isConsentReady() && connectivityProvider.isConnected()

    private fun onInitializationCompleted() {
        // Called on the io dispatcher from initializeLunaSdk, so the navigation update below is
        // launched on the main dispatcher as LiveData setValue requires.
        idlingResourcesUtil.reset()
        viewModelScope.launch(dispatcherProvider.main) {
            // A required force update wins over every other outcome and posts Collapse.
            if (isForceUpdateRequiredUseCase()) {
                navigationState.value = ViewEvent.Collapse
            } else if (isConsentAndNetworkReady()) {
                navigationState.value = ViewEvent.Share
            } else {
                onSplashInitializationFinished()
            }
        }
    }

    private fun onSplashInitializationFinished() {
        viewModelScope.launch(dispatcherProvider.main) {
            // Consent is awaited only when online, so an offline launch moves on to the paywall
            // check without waiting.
            if (connectivityProvider.isConnected()) {
                consentsManager.awaitConsent()
            }
            // A failing paywall query is logged and treated as no paywall, which leads to the
            // splash timer.
            val showPaywall = try {
                showPaywallUseCase.execute().await()
            } catch (exception: Exception) {
                Timber.e(exception)
                false
            }
            // The onboarding delegate takes over navigation when it is shown
            if (!legacyUserOnboardingViewModelDelegate.shouldShowOnboarding()) {
                // A paywall emits a router event and skips the timer; without it the timer ends in
                // ViewEvent.Select.
                if (showPaywall) {
                    SplashRouterEvent.Paywall.emit()
                } else {
                    startSplashTimer()
                }
            }
        }
    }

    private fun startSplashTimer() {
        reportQualityConfig()
        // The countdown's result for the recorded start time becomes the delay before the final
        // state is posted.
        val remainingTime = getElapsedSplashTime()
        splashScreenTimer.scheduleAfter(remainingTime) {
            // The login state is posted before ViewEvent.Select, so observers reacting to Select
            // already have userData set.
            userData.value = getUserLoginStateUseCase()
            navigationState.value = ViewEvent.Select
        }
    }

    private fun reportQualityConfig() {
        // Nothing is reported if the features config, its quality config or the label is null.
        configCache.getFeaturesConfig()
            ?.qualityConfig
            ?.qualityLabel
            ?.let {
                TextStyler.reportQuality(it)
            }
    }

    private fun SplashRouterEvent.emit() {
        // Uses setValue, so callers must be on the main thread; navigateToNextScreen's first two
        // branches emit on the caller's thread.
        routerEvents.value = Event(this)
    }

    fun navigateWithFlags(currentNavigation: Boolean, newNavigation: Boolean, isDelayed: Boolean) {
        viewModelScope.launch(dispatcherProvider.main) {
            // The router maps the three flags to an event, which is emitted on the main
            // dispatcher.
            splashRouter.launchEvent(currentNavigation, newNavigation, isDelayed).emit()
        }
    }

    fun navigateToNextScreen() {
        // Precedence is direct navigation, then skip-onboarding, then a coroutine that checks the
        // Amazon bundle offer, frictionless subscription, and launch mode in that order.
        if (splashNavigationOptions.isDirectNavigationEnabled()) {
            SplashRouterEvent.DirectNavigation.emit()
        } else if (skipOnBoardingUseCase.shouldSkipOnBoarding()) {
            val event =
                if (deepLinkActionHandler.hasPendingDeepLink() == true) SplashRouterEvent.DeepLink else SplashRouterEvent.Home
            event.emit()
        } else {
            viewModelScope.launch(dispatcherProvider.main) {
                if (isAmazonDPBundleOfferRedeemable()) {
                    // The account state learns of the redeemable offer before the Onboarding event
                    // is emitted.
                    accountStateReducer.dispatch(PageAction.AmazonBundleOfferRedeemable)
                    SplashRouterEvent.Onboarding.emit()
                    return@launch
                }
                // Frictionless subscription is ignored on Amazon OS builds, where the flow falls
                // through to the launch-mode check.
                if (frictionlessSubscriptionEnabledUseCase() && !isAmazonOs) {
                    handleInAppPurchaseCheck()
                    return@launch
                }
                // Offline launches go to Home; any other launch mode goes to Onboarding.
                if (launchModeUseCase() is LaunchMode.Offline) {
                    SplashRouterEvent.Home.emit()
                } else {
                    SplashRouterEvent.Onboarding.emit()
                }
            }
        }
    }

    private suspend fun observeProfileUpdates() = withContext(dispatcherProvider.main) {
        // Suspends until the profile observable completes, so initializeLunaSdk and the coroutine
        // started by startSplashFlow stay suspended while updates keep arriving.
        getProfileUpdatedObservableUseCase().asFlow().collect {
            completionEvents.call()
        }
    }

    private fun handleInAppPurchaseCheck() {
        viewModelScope.launch(dispatcherProvider.main) {
            val result = userHasInAppPurchase()
            // Only a successful true answer posts Skip; false, null or a failed lookup leads to
            // Onboarding.
            if (result.getOrNull() == true) {
                navigationState.value = ViewEvent.Skip
            } else {
                SplashRouterEvent.Onboarding.emit()
            }
        }
    }

    private suspend fun checkTerritorySelectionRequired() {
        // A failed territory check is handled like an initialization failure.
        isTerritorySelectionRequired().fold(
            onSuccess = { needsTerritorySelection -> handleTerritoryResult(needsTerritorySelection) },
            onFailure = { handleInitializationError(it) }
        )
    }

    private suspend fun resolveContentRegion() {
        // Only a resolved content region leads on to SDK initialization.
        resolveContentRegionUseCase().fold(
            onSuccess = { initializeLunaSdk() },
            onFailure = { handleInitializationError(it) }
        )
    }

    private suspend fun handleTerritoryResult(needsTerritorySelection: Boolean) {
        if (needsTerritorySelection) {
            // Returning here means neither region resolution nor SDK initialization runs in this
            // flow.
            SplashRouterEvent.TerritorySelection.emit()
            return
        }
        resolveContentRegion()
    }

    private suspend fun initializeLunaSdk() {
        withContext(dispatcherProvider.io) {
            runCatching {
                lunaSdkInitializer.initialize().await()
                // Feature setup runs only when the initializer does not report ready after
                // initialize.
                if (!lunaSdkInitializer.ready) {
                    lunaSdkInitializer.setUpFeatures().await()
                }
                // Picture-in-picture is configured inside runCatching, so an exception there
                // counts as an initialization failure.
                configurePictureInPicture()
            }.onSuccess {
                onInitializationCompleted()
            }.onFailure { e ->
                Timber.e(e)
                handleInitializationError(e)
            }
        }
        // Runs after either outcome, because onSuccess and onFailure both finish inside
        // withContext before this line.
        observeProfileUpdates()
    }

    private suspend fun handleInitializationError(throwable: Throwable) {
        withContext(dispatcherProvider.main) {
            // Any non-ComponentException gives Dismiss; a ComponentException gives Open when
            // courtesy login is enabled, otherwise analytics user data is cleared and Expand is
            // used.
            val viewEvent = if (throwable !is ComponentException) {
                ViewEvent.Dismiss
            } else if (shouldEnableCourtesyLogin()) {
                ViewEvent.Open
            } else {
                analyticsService.clearUserData()
                ViewEvent.Expand
            }
            // Error code and message come from the throwable; the category, API postfix,
            // user-facing action and fullscreen display are fixed for every failure.
            val (errorCode, errorMessage) = ErrorCodeResolver.fromThrowable(throwable)
            val analyticsEvent = AnalyticsEvent2(
                actionType = ErrorPayload.ActionType.USER_FACING,
                typePrefix = ErrorCategory.GENERAL,
                typePostfix = ErrorTypePostfix.API,
                errorCode = errorCode.toString(),
                errorMessage = errorMessage,
                display = DisplayType.FULLSCREEN
            )
            if (throwable !is ComponentException) {
                errorState.value = throwable.handleNetworkError
            }
            // The analytics pair is posted before the navigation event, both on the main
            // dispatcher.
            analyticsErrorEvents.value = Pair(analyticsEvent, viewEvent)
            navigationState.value = viewEvent
        }
    }
}

/**
 * Case-insensitive message matching with the host check first, so "connect timed out" gives
 * Timeout, "Unable to resolve host" gives NoConnection, other messages give Error and a null
 * message gives null.
 */
private val Throwable.handleNetworkError: PageState?
    get() = message?.let { message ->
        when {
            message.contains("Unable to resolve host", true) -> PageState.NoConnection
            message.contains("Timeout", true) ||
                message.contains("timed out", true) ||
                message.contains("Failed to connect", true) -> PageState.Timeout

            else -> PageState.Error
        }
    }
