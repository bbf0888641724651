/*
 * Restores purchases through the login feature on an IO thread. After a successful restore it
 * fetches the active purchase and reports its price plan to analytics, then signals the outcome
 * through one-shot LiveData streams. Loading is set to true when the chain is subscribed and to
 * false when it ends, however it ends. A failure is routed by its cause: a billing restore error,
 * a restricted API error (which starts a territory lookup that picks an Arkose message), or
 * anything else. clear cancels the territory coroutine and disposes pending Rx work.
 */
package com.veltavo.plus.presentation.viewmodel.utils

import androidx.lifecycle.LiveData
import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.features.LoginFeature
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.iap.domain.models.IapPurchase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseUseCase
import com.veltavo.plus.common.user.domain.usecases.GetUserTerritoryUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.ArkoseEvent
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class RestorePurchaseViewModel(
    private val authFeature: LoginFeature,
    private val analyticsService: AnalyticsFacade,
    private val getUserActiveSubscriptionUseCase: GetPurchaseUseCase,
    private val getUserTerritory: GetUserTerritoryUseCase,
    private val dispatcherProvider: DispatcherProvider
) : Resettable {
    private var coroutineJob: Job? = null
    private val disposables = CompositeDisposable()

    private val restoreSuccessEvent = EventLiveData<Unit>()
    private val billingErrorEvent = EventLiveData<Unit>()
    private val restoreErrorEvent = EventLiveData<Unit>()
    private val loadingState = EventLiveData<Boolean>()
    private val resultEvent = EventLiveData<Event<ArkoseEvent>>()

    /**
     * Success is exposed as navigate-back, billing errors as refresh and other errors as close, so
     * observers must pick the getter by outcome, not by name.
     */
    override fun getNavigateBack(): LiveData<Unit> = restoreSuccessEvent
    override fun getRefresh(): LiveData<Unit> = billingErrorEvent
    override fun getClose(): LiveData<Unit> = restoreErrorEvent
    override fun getLoading(): LiveData<Boolean> = loadingState
    override fun getMessages(): LiveData<Event<ArkoseEvent>> = resultEvent

    override fun clear() {
        coroutineJob?.cancel()
        disposables.clear()
    }

    override fun reset() {
        // The analytics step starts only after restorePurchase completes, and it swallows its own
        // errors, so an analytics failure still ends in onRestoreSuccess.
        authFeature.restorePurchase(null)
            .andThen(triggerAnalytics())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // This runs on the thread that calls reset, not on the main scheduler set by
                // observeOn.
                showLoading()
            }
            .doFinally {
                // doFinally also runs when clear disposes the chain, so loading is switched off
                // even if the restore is abandoned.
                hideLoading()
            }
            .subscribe({ onRestoreSuccess() }, { onRestoreError(it) })
            .addTo(disposables)
    }

    private fun showLoading() {
        loadingState.setValue(true)
    }

    private fun hideLoading() {
        loadingState.setValue(false)
    }

    private fun onRestoreSuccess() {
        Timber.i("Purchase restored successfully")
        restoreSuccessEvent.call()
    }

    private fun onRestoreError(throwable: Throwable) {
        Timber.e(throwable, "Failed to restore purchase: ${throwable.message}")
        // The match is on the wrapped cause, not the throwable itself, so a RestoreError thrown
        // directly with no cause falls through to the generic close event.
        when (throwable.cause) {
            is BillingErrors.RestoreError -> billingErrorEvent.call()
            is ApiErrors.RestrictedError -> checkUserTerritory()
            else -> restoreErrorEvent.call()
        }
    }

    private fun createAnalyticsCompletable(result: Result<IapPurchase>): CompletableSource = Completable.fromAction {
        result.handlePricePlanResult()
    }

    /**
     * A failed result is only logged and an error is not thrown; the purchase is tracked only when
     * the result succeeded.
     */
    private fun Result<IapPurchase>.handlePricePlanResult() {
        this.exceptionOrNull()?.let {
            Timber.e(it)
        } ?: this.getOrThrow().trackRestoredPurchase()
    }

    /**
     * The suspending use case runs on the IO dispatcher, and onErrorComplete turns any failure
     * into completion.
     */
    private fun triggerAnalytics() = rxSingle(dispatcherProvider.io()) {
        getUserActiveSubscriptionUseCase()
    }
        .flatMapCompletable { result -> createAnalyticsCompletable(result) }
        .onErrorComplete()

    private fun IapPurchase.trackRestoredPurchase() {
        analyticsService.triggerCartPurchase(
            listOf(this.pricePlan),
            PurchasePayload.ActionType.PURCHASE_RESTORE
        )
    }

    private fun checkUserTerritory() {
        // The coroutine runs on the main dispatcher so that resultEvent is set on the main thread,
        // and the job is kept so that clear can cancel it.
        coroutineJob = CoroutineScope(dispatcherProvider.main()).launch {
            getUserTerritory()
                .onFailure {
                    // Any failure of the territory lookup asks for an Arkose challenge.
                    resultEvent.setValue(Event(ArkoseEvent.ArkoseStart))
                }
                .onSuccess {
                    // Any successful lookup counts as verified, whatever territory it returns.
                    resultEvent.setValue(Event(ArkoseEvent.ArkoseVerified))
                }
        }
    }
}
