/*
 * Turns the purchase feature's Rx stream of PurchaseEvent into LiveData flags and one-shot events
 * for the purchase UI. The stream is subscribed once in init, on the IO scheduler, and observed on
 * the main thread. Both stream errors and Error events go to handlePurchaseError. That method
 * tries the app config handler first and falls back to the Amazon bundle checker. A Subscribed
 * event refreshes entitlements before signalling success, and sendPageEvent reports page analytics
 * through the base class.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionStatusUseCase
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.AppConfig
import com.veltavo.plus.amazondpbundleoffer.errors.AmazonDpBundleErrorChecker
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseErrorResponse
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.actions.ButtonAction
import com.veltavo.plus.presentation.states.NavigationState
import com.veltavo.plus.presentation.state.StateStore
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This is the view model which handles the IAP notifications.
 */
class PurchaseViewModel2(
    val purchaseErrorResponse: PurchaseErrorResponse,
    purchaseFeature: PurchaseFeature,
    private val iapErrorHandler: AppConfig,
    analyticsService: AnalyticsFacade,
    private val purchaseRegistrationReducer: StateStore<NavigationState, ButtonAction>,
    private val dispatcherProvider: DispatcherProvider,
    private val amazonDPBundleOfferErrorChecker: AmazonDpBundleErrorChecker,
    private val checkUserEntitlementsUseCase: SubscriptionStatusUseCase
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * Set from state.loading on every event, before the per-type handling.
     */
    private val isLoading = MutableLiveData(false)

    private val errorMessageEvent = EventLiveData<String>()
    val errorMessage: LiveData<String> get() = errorMessageEvent

    private val successEvent = EventLiveData<Unit>()
    val successEventLiveData: LiveData<Unit> get() = successEvent

    private val retryEvent = EventLiveData<Unit>()

    private val subscriptionSuccessEvent = EventLiveData<Unit>()
    val subscriptionSuccessEventLiveData: LiveData<Unit> get() = subscriptionSuccessEvent

    private val errorHandledEvent = EventLiveData<Unit>()

    private val dismissEvent = EventLiveData<Unit>()

    private val isPurchaseSuccess = EventLiveData<Boolean>()

    private val isProcessing = EventLiveData<Boolean>()

    init {
        // Stream errors go to handlePurchaseError. The disposable is added to disposables so it
        // can be disposed together with them.
        purchaseFeature.purchaseStates()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handlePurchaseProcessState, this::handlePurchaseError)
            .addTo(disposables)
    }

    fun handlePurchaseProcessState(state: PurchaseEvent) {
        isLoading.value = state.loading
        // Each case sets isProcessing to match the stage. Processing marks the purchase
        // unfinished, and Purchased marks it successful.
        when (state) {
            is PurchaseEvent.Success -> {
                isProcessing.value = false
                subscriptionSuccessEvent.value = Unit
            }
            is PurchaseEvent.Dismiss -> {
                isProcessing.value = false
                dismissEvent.value = Unit
                // Dismiss also raises retryEvent alongside dismissEvent.
                retryEvent.value = Unit
            }
            is PurchaseEvent.Processing -> {
                isProcessing.value = true
                isPurchaseSuccess.value = false
            }
            is PurchaseEvent.Purchased -> {
                isProcessing.value = false
                isPurchaseSuccess.value = true
            }
            is PurchaseEvent.Done -> {
                isProcessing.value = false
            }
            is PurchaseEvent.Subscribed -> {
                // Entitlements are refreshed off the main thread. successEvent fires whether the
                // refresh succeeds or fails, so the UI moves on either way and only the log line
                // differs.
                viewModelScope.launch(dispatcherProvider.io()) {
                    checkUserEntitlementsUseCase.refreshSubscription()
                        .onSuccess {
                            successEvent.call()
                            Timber.d("Entitlements updated after subscription")
                        }.onFailure {
                            successEvent.call()
                            Timber.d("Failed to update Entitlements after subscription")
                        }
                }
            }
            // Initial, Start and Cancel change nothing beyond isLoading.
            PurchaseEvent.Initial, PurchaseEvent.Start -> Unit
            PurchaseEvent.Cancel -> Unit
            is PurchaseEvent.Error -> {
                isProcessing.value = false
                isPurchaseSuccess.value = true
                dismissEvent.value = Unit
                // The carried throwable takes the same path as a stream error, after dismissEvent
                // has been raised.
                handlePurchaseError(state.throwable)
            }
            else -> Unit
        }
    }

    /** Tracks the page a purchase step ends on, with the feature that led there as its source. */
    fun sendPageEvent(featureName: String, screenName: String, pageUrl: String) {
        trackAction(featureName)
        // An empty screenName falls back to the URL, for example "" with "/plans" tracks "/plans".
        trackPage(screenName.ifEmpty { pageUrl })
    }

    /**
     * Handles a purchase error and emits the message to show.
     */
    fun handlePurchaseError(e: Throwable) {
        Timber.e(e)
        // Processing is cleared at once, before the error is classified in the coroutine.
        isProcessing.value = false
        viewModelScope.launch(dispatcherProvider.io()) {
            val iapErrorHandled = iapErrorHandler.handle(e)
            // When the config handler reports true, only errorHandledEvent is raised and no
            // message is emitted.
            if (iapErrorHandled) {
                errorHandledEvent.value = Unit
            } else {
                // this should only be triggered if the error could not be mapped by any of the error handlers in the handler above
                val isAmazonError = amazonDPBundleOfferErrorChecker.check(e)
                // Both branches emit the same message, with a null message becoming an empty
                // string. An Amazon bundle error additionally dispatches ButtonAction.Confirm to
                // the state store first.
                when {
                    !isAmazonError -> {
                        errorMessageEvent.value = e.message.orEmpty()
                    }
                    else -> {
                        purchaseRegistrationReducer.dispatch(ButtonAction.Confirm)
                        errorMessageEvent.value = e.message.orEmpty()
                    }
                }
            }
        }
    }
}
