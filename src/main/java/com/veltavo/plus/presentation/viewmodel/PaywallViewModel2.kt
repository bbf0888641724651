/*
 * Drives the welcome and paywall screen: loadWelcomeConfig starts an account-state collector,
 * fetches the welcome page state and sign-up permission, posts the adjusted config, then fetches
 * the cheapest product and either emits an Amazon bundle offer effect or posts a price button
 * state. The collector and evaluateWelcomeState share isPurchaseCheckDone and paywallStateFlow, so
 * the bundle offer is checked only after a valid subscription has been seen. User actions surface
 * as EventLiveData events or go through activity result launchers, which
 * initialiseActivityResultLaunchers must create before onLoginClicked or onStartTrialClicked. Rx
 * subscriptions are held in one CompositeDisposable released in onCleared, while coroutines run in
 * viewModelScope.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.LiveDataBuilder
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.IsAmazonDpBundleOfferRedeemableUseCase
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.config.domain.usecases.IsPromotionEnabledUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetProductUseCase
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.domain.usecases.WelcomeConfig
import com.veltavo.plus.domain.usecases.WelcomePageStateUseCase
import com.veltavo.plus.gi.common.GiKitPlugin
import com.veltavo.plus.gi.common.launchers.Launcher
import com.veltavo.plus.gi.common.launchers.LoginLauncher
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseErrorResponse
import com.veltavo.plus.infrastructure.deeplink.DeepLinkActionHandler
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.actions.ButtonAction
import com.veltavo.plus.presentation.actions.PageAction
import com.veltavo.plus.presentation.models.AmazonBundleOfferEffect
import com.veltavo.plus.presentation.models.PricePlanState
import com.veltavo.plus.presentation.state.StateStore
import com.veltavo.plus.presentation.states.AccountState
import com.veltavo.plus.presentation.states.NavigationState
import com.veltavo.plus.presentation.viewmodel.utils.Resettable
import com.veltavo.plus.presentation.viewmodel.utils.ViewModelEvents
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * restorePurchaseViewModelDelegate does double duty: it supplies every ViewModelEvents member
 * through delegation and is reset on restore and cleared in onCleared; isAmazonOs defaults to the
 * feature flag but can be passed in.
 */
class PaywallViewModel2(
    private val purchaseErrorResponse: PurchaseErrorResponse,
    private val resourceProvider: ResourceProvider,
    private val welcomeConfigUseCase: WelcomePageStateUseCase,
    private val lunaSDK: LunaSdk,
    private val restorePurchaseViewModelDelegate: Resettable,
    private val isPaywallDisabledUseCase: IsPaywallDisabledUseCase,
    private val globalIdentityPlugin: GiKitPlugin,
    private val getCheapestPricePlanUseCase: GetProductUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val accountStateReducer: StateStore<AccountState, PageAction>,
    private val isSignUpAllowedUseCase: IsSignUpAllowedUseCase,
    private val isAmazonDPBundleOfferRedeemable: IsAmazonDpBundleOfferRedeemableUseCase,
    private val purchaseRegistrationReducer: StateStore<NavigationState, ButtonAction>,
    private val isAmazonOs: Boolean = FeatureFlags.amazonOS,
    private val promotionEnabledUseCase: IsPromotionEnabledUseCase,
    private val deepLinkActionHandler: DeepLinkActionHandler
) : ViewModel(),
    ViewModelEvents by restorePurchaseViewModelDelegate {

    fun handleDeepLink() {
        // Comparing with true clears the pending action only for a true result; any other result
        // leaves it for its handler.
        if (deepLinkActionHandler.isFavorite() == true) {
            deepLinkActionHandler.clearAction()
        }
    }

    /**
     * Written from IO coroutines, hence postValue rather than setValue.
     */
    private val buttonStateLiveData = MutableLiveData<PricePlanState>()
    val buttonState: LiveData<PricePlanState>
        get() = buttonStateLiveData

    // Shows the Amazon bundle offer when it applies, otherwise publishes the price plan state.
    private fun evaluateWelcomeState(welcomeConfig: WelcomeConfig, formattedCost: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Without a seen valid subscription the bundle check is skipped and the normal price
            // state is posted.
            if (isPurchaseCheckDone) {
                val shouldShowAmazonBundleUi = isAmazonDPBundleOfferRedeemable()
                if (shouldShowAmazonBundleUi) {
                    paywallStateFlow.value =
                        AmazonBundleOfferEffect.ShowAmazonDPBundleOfferSpecificUI(amount = formattedCost)
                    // Returning here leaves buttonState unchanged, so the price button is not
                    // updated while the bundle UI shows.
                    return@launch
                }
            }
            // A config showing the browse button gets no price button state at all.
            if (welcomeConfig.showBrowseButton) return@launch
            val shouldShowFreeTrialText =  promotionEnabledUseCase()
            // For example, a cost of "" with promotion off gives shouldDisplay false, while ""
            // with promotion on, or any non-empty price, gives true.
            val shouldLatestPriceEnabled = formattedCost.isNotEmpty() || shouldShowFreeTrialText
            buttonStateLiveData.postValue(
                PricePlanState(
                    formattedCost,
                    isPromotionalCopyEnabled = shouldShowFreeTrialText,
                    shouldDisplay = shouldLatestPriceEnabled
                )
            )
        }
    }

    /**
     * Both stay null until initialiseActivityResultLaunchers runs; the click handlers throw while
     * they are null.
     */
    private var loginLauncher: LoginLauncher? = null
    private var trialLauncher: Launcher? = null

    val welcomeConfigLiveData = MutableLiveData<WelcomeConfig>()

    /**
     * Each read builds a new filtered LiveData, so an observer should keep the instance it got;
     * the predicate is evaluated per purchase error event.
     */
    val paywallDisabledLiveData: LiveData<Unit>
        get() = LiveDataBuilder.filter(purchaseErrorResponse.purchaseErrorEvent) { isPaywallDisabledUseCase() }

    /**
     * The complement of paywallDisabledLiveData: each purchase error reaches exactly one of the
     * two for a given predicate result.
     */
    val paywallEnabledLiveData: LiveData<Unit>
        get() = LiveDataBuilder.filter(purchaseErrorResponse.purchaseErrorEvent) { !isPaywallDisabledUseCase() }

    /**
     * Fired both by the trial launcher's success callback and by Subscribed events from the
     * purchase feature.
     */
    private val _subscribed = EventLiveData<Unit>()
    val subscribed: LiveData<Unit>
        get() = _subscribed
    val loginRequestEvent = EventLiveData<Unit>()
    val startPurchaseEvent = EventLiveData<Unit>()
    val signUpEvent = EventLiveData<Unit>()
    val alreadySubscribedEvent = EventLiveData<Unit>()
    private val welcomeConfigFlow = MutableSharedFlow<Any>()
    private val welcomeConfigFlowReadOnly: Flow<Any> = welcomeConfigFlow
    private val disposables = CompositeDisposable()
    /**
     * Starts in the loading effect; the collector writes the hide effect and evaluateWelcomeState
     * the show effect, and as a StateFlow it keeps only the latest value.
     */
    internal val paywallStateFlow =
        MutableStateFlow<AmazonBundleOfferEffect>(AmazonBundleOfferEffect.AmazonBundleOfferLoading)
    private val paywallStateFlowReadOnly: Flow<AmazonBundleOfferEffect> = paywallStateFlow

    // Set once the account state reports a valid subscription.
    internal var isPurchaseCheckDone = false

    /**
     * Calling again replaces both launchers; a cancelled trial purchase falls back to
     * checkSubscriptionStatus rather than doing nothing.
     */
    fun initialiseActivityResultLaunchers(activityResultCaller: ActivityResultCaller) {
        loginLauncher = globalIdentityPlugin.createSignInLauncher(
            activityResultCaller,
            onSuccess = {
                loginRequestEvent.call()
            },
            onFailure = {
                signUpEvent.call()
            }
        )
        trialLauncher = globalIdentityPlugin.createInAppPurchaseLauncher(
            activityResultCaller,
            onSuccess = {
                _subscribed.call()
            },
            onCancel = {
                checkSubscriptionStatus()
            },
            onResult = {}
        )
    }

    fun loadWelcomeConfig() {
        // Collection starts before the config fetch so isPurchaseCheckDone can be set while the
        // fetch and price lookup are running.
        observeAccountState()
        viewModelScope.launch(dispatcherProvider.io) {
            runCatching {
                // await suspends on the Rx source, and runCatching turns its error into the logged
                // failure branch.
                welcomeConfigUseCase.getWelcomePageState().await()
            }.onSuccess { welcomeConfig ->
                val isPromotionEnabled = promotionEnabledUseCase()
                // If the permission lookup fails, neither the config nor the price is loaded; only
                // the error is logged.
                isSignUpAllowedUseCase().onSuccess { isUserSignUpAllowed ->
                    welcomeConfigLiveData.postValue(
                        welcomeConfig.copy(
                            showSignUpButton = isUserSignUpAllowed && !resourceProvider.getBoolean(R.bool.isOpenBrowseEnabled),
                            showPromotionalCopy = isPromotionEnabled
                        )
                    )
                    // The price lookup gets the fetched config, not the copy posted above, so its
                    // showBrowseButton comes straight from the fetched state.
                    loadCheapestPrice(welcomeConfig)
                }.onFailure {
                    Timber.e(it)
                }
            }.onFailure {
                Timber.e(it)
            }
        }

        // Every call to loadWelcomeConfig adds another subscription and another account collector.
        lunaSDK.purchaseFeature.observePurchaseEvents()
            .filter { it is PurchaseEvent.Subscribed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _subscribed.call()
            }
            .addTo(disposables)
    }

    fun checkSubscriptionStatus() {
        // On Amazon OS the existing-purchase check is skipped and purchase starts directly.
        if (isAmazonOs) {
            startPurchaseEvent.call()
        } else {
            lunaSDK.purchaseFeature.checkUserHasInAppPurchase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { userHasInAppPurchase ->
                        if (userHasInAppPurchase) {
                            alreadySubscribedEvent.call()
                        } else {
                            startPurchaseEvent.call()
                        }
                    }, { error ->
                        Timber.e(error,
                            "Failed to check if user has IAP subscription. Launching IAP flow...")
                        // A failed check still starts the purchase flow instead of leaving the
                        // user stuck.
                        startPurchaseEvent.call()
                    })
                .addTo(disposables)
        }
    }

    private fun observeAccountState() {
        viewModelScope.launch {
            // Runs on viewModelScope's main dispatcher, so the collector's writes happen on the
            // main thread.
            accountStateReducer.state.collect(AccountStateCollector(this@PaywallViewModel2))
        }
    }

    fun loadCheapestPrice(welcomeConfig: WelcomeConfig){
        viewModelScope.launch(dispatcherProvider.io) {
            // On failure only the error is logged: no button state is posted and paywallStateFlow
            // keeps whatever effect it already holds.
            getCheapestPricePlanUseCase().onSuccess { product ->
                evaluateWelcomeState(welcomeConfig, product.formattedPrice)
            }.onFailure {
                Timber.e(it)
            }
        }
    }

    fun onLoginClicked() {
        // Throws if the launchers were never created.
        loginLauncher?.launch()
            ?: throw IllegalStateException("Must call initialiseActivityResultLaunchers() before calling onLoginClicked()")
    }

    fun onRestorePurchaseClicked() {
        restorePurchaseViewModelDelegate.reset()
    }

    fun onPurchaseClicked() {
        startPurchaseEvent.call()
    }

    fun onStartTrialClicked() {
        // Launched with a null input; throws like onLoginClicked if the launchers are missing.
        trialLauncher?.launch(null)
            ?: throw IllegalStateException("Must call initialiseActivityResultLaunchers() before calling onStartTrialClicked()")
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the Rx subscriptions; coroutines stop with viewModelScope, and the delegate
        // gets its own clear call.
        disposables.dispose()
        restorePurchaseViewModelDelegate.clear()
    }
}
