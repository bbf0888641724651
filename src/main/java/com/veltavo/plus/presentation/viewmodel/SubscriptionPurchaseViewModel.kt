/*
 * Works out which subscription screen state to show from in-app purchases and publishes it as
 * one-shot events on subscriptionStateEvents. loadSubscriptions fetches purchases and hands them
 * to handleSubscriptions. That picks an active or paused purchase for processPurchase, else a
 * canceled one, else checks whether every purchase is terminated. processPurchase matches the plan
 * name against PaymentProvider values and routes to the gateway's state mapping, a plan-selection
 * event or an account-management URL. Some outcomes first ask whether sign-up is allowed and pass
 * that flag into the state, and awaitingReceipt is shared between setAwaitingReceipt and the
 * receipt tracking.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import arrow.core.toOption
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.config.urls.domain.usecases.GetAccountManagementUrlUseCase
import com.veltavo.plus.common.iap.domain.models.IapPurchase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchasesUseCase
import com.veltavo.plus.data.SignInSharedPreference
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.PaymentProvider
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.providers.PaymentProviderSource
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class SubscriptionPurchaseViewModel(
    private val signInSharedPreferences: SignInSharedPreference,
    private val userFeature: UserFeature,
    private val analyticsService: AnalyticsFacade,
    private val getUserSubscriptionsUseCase: GetPurchasesUseCase,
    private val getAccountManagementUrl: GetAccountManagementUrlUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val isSignUpAllowedUseCase: IsSignUpAllowedUseCase,
    private val platformPaymentGatewayProvider: PaymentProviderSource,
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * Single sink for every state; postValue is used throughout because posts come from the io
     * dispatcher and Rx threads as well as the main thread.
     */
    private val navigationEvents = EventLiveData<Event<SubscriptionState>>()
    val subscriptionStateEvents: LiveData<Event<SubscriptionState>> = navigationEvents
    /**
     * Signalled after each load attempt, whether it succeeded or failed.
     */
    private val subscriptionsRefreshed = EventLiveData<Unit>()
    /**
     * Cleared by trackPurchaseReceipt after every handled result, so one setAwaitingReceipt(true)
     * covers at most one purchase.
     */
    private var awaitingReceipt = false

    /**
     * Holds the subscription created by loadSubscriptions.
     */
    private val compositeDisposable = CompositeDisposable()

    fun postPlanSelected(provider: PaymentProvider) {
        navigationEvents.postValue(
            Event(
                SubscriptionState.PaymentProvider(
                    provider.displayName,
                ),
            ),
        )
    }

    private fun handlePurchaseResult(purchase: IapPurchase) {
        // Tracking runs before any branch, so awaitingReceipt is reset whichever state is posted
        // next.
        val newSource = platformPaymentGatewayProvider.toModel(purchase)
        trackPurchaseReceipt(newSource, purchase)

        // These two states are posted asynchronously through postSignUpEvent and are never posted
        // if the sign-up check fails; every other mapped state is posted at once.
        if (newSource == SubscriptionState.SubscriptionLoading) {
            postSignUpEvent { SubscriptionState.SubscriptionTerminated(it) }
        } else if (newSource == SubscriptionState.SubscriptionExpired) {
            postSignUpEvent { SubscriptionState.SubscriptionActive(it) }
        } else {
            navigationEvents.postValue(Event(newSource))
        }
    }

    /**
     * Processes a purchase to determine navigation state.
     *
     * @param purchase The purchase to process
     */
    fun processPurchase(purchase: IapPurchase) {
        // Runs on the io dispatcher, which is why every post inside uses postValue.
        viewModelScope.launch(dispatcherProvider.io()) {
            // A missing plan name falls back to the account-management URL.
            purchase.pricePlan.planName.toOption().fold(
                {
                    fetchAccountManagementUrl()
                },
                { planName ->
                    val plan = findPlanByName(planName)
                    // Branch order decides ties: a plan equal to the gateway's providerType goes
                    // to handlePurchaseResult even if it also has isStoreBilling set.
                    when {
                        plan == null -> {
                            // A name that matches no PaymentProvider is posted unchanged as a
                            // PaymentProvider state.
                            postUrlEvent(planName)
                        }

                        platformPaymentGatewayProvider.providerType == plan -> {
                            handlePurchaseResult(purchase)
                        }

                        plan.isStoreBilling -> {
                            postPlanSelected(plan)
                        }
                        else -> {
                            fetchAccountManagementUrl()
                        }
                    }
                },
            )
        }
    }

    private fun postUrlEvent(uri: String) {
        navigationEvents.postValue(Event(SubscriptionState.PaymentProvider(uri)))
    }

    private suspend fun fetchAccountManagementUrl() {
        // The first branch passes its value into WebPaymentProvider; the other branch builds it
        // with no argument.
        val state = getAccountManagementUrl().fold(
            { SubscriptionState.WebPaymentProvider(it) },
            { SubscriptionState.WebPaymentProvider() },
        )
        navigationEvents.postValue(Event(state))
    }

    /**
     * Launches on viewModelScope's default dispatcher and returns the Job; toState receives the
     * sign-up flag only on success.
     */
    internal fun postSignUpEvent(toState: (allowed: Boolean) -> SubscriptionState) =
        viewModelScope.launch {
            isSignUpAllowedUseCase().let { result ->
                result.exceptionOrNull().let { exception ->
                    if (exception == null) {
                        // getOrThrow cannot throw here because the exception was checked to be
                        // null.
                        navigationEvents.postValue(Event(toState(result.getOrThrow())))
                    } else {
                        // On failure the error is only logged and no state is posted.
                        Timber.e(exception)
                    }
                }
            }
        }

    /**
     * Sets whether the next purchase result should be tracked as a purchase receipt.
     */
    fun setAwaitingReceipt(value: Boolean) {
        awaitingReceipt = value
    }

    /**
     * Posts the pending state when the user already has profiles, otherwise loads the subscriptions.
     */
    fun onRestoreClicked() {
        // The profile check runs synchronously on the caller's thread; any profile means pending,
        // none starts a load.
        userFeature.getProfiles().isNotEmpty()
            .let {
                if (it) {
                    navigationEvents.postValue(Event(SubscriptionState.SubscriptionPending))
                } else {
                    loadSubscriptions()
                }
            }
    }

    /**
     * Handles sign in and terminating the user when they have no subscriptions
     * @param subs the list of subscriptions for the current user
     */
    fun onNoActiveSubscriptions(subs: List<IapPurchase>) {
        // all() is true for an empty list, so an empty list also marks the user signed in and
        // posts a sign-up event.
        if (allSubscriptionsUnpurchased(subs)) {
            signInSharedPreferences.setSignedIn(true)
            postSignUpEvent { SubscriptionState.SubscriptionTerminated(it) }
        }
    }

    private fun findPlanByName(planName: String): PaymentProvider? {
        // Exact, case-sensitive match on displayName; the first matching value wins.
        return PaymentProvider.values().find { it.displayName == planName }
    }

    private fun trackPurchaseReceipt(newSource: SubscriptionState, purchase: IapPurchase) {
        // A receipt is recorded only for a SubscriptionExpired result while a receipt is awaited.
        if (newSource is SubscriptionState.SubscriptionExpired && awaitingReceipt) {
            analyticsService.triggerSinglePurchase(
                purchase.pricePlan,
                PurchasePayload.ActionType.PURCHASE_RECEIPT,
            )
        }
        awaitingReceipt = false
    }

    /**
     * The first canceled purchase is processed; with none, the list goes to the terminated check.
     */
    fun handleCompletedPurchases(purchases: List<IapPurchase>) = purchases.find {
        it.status is IapPurchase.Status.Canceled
    }.let {
        if (it != null) {
            processPurchase(it)
        } else {
            onNoActiveSubscriptions(purchases)
        }
    }

    /**
     * Handles subscriptions explicitly based on the current purchase state.
     * @param subscriptions the subscription states returned from the call to fetch subscriptions
     */
    fun handleSubscriptions(subscriptions: List<IapPurchase>) {
        // Priority is empty, then active or paused, then completed; for example [Terminated,
        // Paused] processes the Paused purchase.
        when {
            subscriptions.isEmpty() -> {
                navigationEvents.postValue(Event(SubscriptionState.SubscriptionPending))
            }
            else -> {
                subscriptions.firstOrNull {
                    it.status is IapPurchase.Status.Active ||
                        it.status is IapPurchase.Status.Paused
                }.let {
                    if (it != null) {
                        processPurchase(it)
                    } else {
                        handleCompletedPurchases(subscriptions)
                    }
                }
            }
        }
    }

    private fun allSubscriptionsUnpurchased(subscriptions: List<IapPurchase>) =
        subscriptions.all { it.status == IapPurchase.Status.Terminated }

    fun loadSubscriptions() {
        // The use case runs on the io dispatcher; there is no observeOn, so the callbacks run on
        // that thread too.
        rxSingle(dispatcherProvider.io()) {
            getUserSubscriptionsUseCase()
        }
            .map {
                // A failed Result is rethrown here, turning it into an Rx error that reaches
                // onSubscriptionsError.
                unwrapSubscriptions(it)
            }
            .subscribe(
                { subscriptions -> onSubscriptionsLoaded(subscriptions) },
                { error -> onSubscriptionsError(error) },
            )
            .addTo(compositeDisposable)
    }

    private fun unwrapSubscriptions(subSources: Result<List<IapPurchase>>): List<IapPurchase> {
        return subSources.getOrThrow()
    }

    private fun onSubscriptionsLoaded(subscriptions: List<IapPurchase>) {
        handleSubscriptions(subscriptions)
        subscriptionsRefreshed.call()
    }

    private fun onSubscriptionsError(error: Throwable) {
        // Any load error, including a failed Result, posts SubscriptionFree.
        navigationEvents.postValue(Event(SubscriptionState.SubscriptionFree))
        subscriptionsRefreshed.call()
    }
}
