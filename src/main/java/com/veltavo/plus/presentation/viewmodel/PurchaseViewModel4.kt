/*
 * Drives a two-plan purchase screen: it loads price plans, starts a purchase for the chosen one,
 * and turns purchase-state changes into LiveData updates and analytics events. Plans come from a
 * use case on the IO dispatcher and are handled on main; purchase events come from an Rx stream
 * observed on the main thread. selectPricePlan stores the chosen plan, and every purchase
 * analytics call is tagged with it. The loading, abandonable and purchaseInProgress flags are
 * shared across the event handlers.
 */
package com.veltavo.plus.presentation.viewmodel

import android.accounts.NetworkErrorException
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorCodeResolver
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.DisplayType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.config.domain.usecases.IsPromotionEnabledUseCase
import com.veltavo.plus.common.iap.domain.models.PricePlan
import com.veltavo.plus.common.iap.domain.usecases.GetProductsUseCase
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.mappers.IapSubscriptionMapper
import com.veltavo.plus.presentation.models.PricePlanSummary
import com.veltavo.utils.DisposableUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PurchaseViewModel4(
    private val purchaseFeature: PurchaseFeature,
    lunaSDK: LunaSdk,
    private val getAllPricePlansUseCase: GetProductsUseCase,
    private val analyticsService: AnalyticsFacade,
    private val feedbackTracker: FeedbackTracker,
    private val dispatcherProvider: DispatcherProvider,
    private val pricePlanSummaryMapper: IapSubscriptionMapper,
    private val promotionEnabledUseCase: IsPromotionEnabledUseCase
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * Stays null until a valid selection; until then trackPurchaseEvent sends nothing.
     */
    private var _selectedPricePlan: PricePlan? = null

    init {
        EventLiveData<Unit>()
        EventLiveData<Unit>()
    }

    private val errorEvent = EventLiveData<ErrorEvent>()
    private val cancelEvent = EventLiveData<Unit>()
    private val receiptEvent = MutableLiveData<Unit>()
    private val pricePlanOne = MutableLiveData<PricePlanSummary>()
    private val pricePlanTwo = MutableLiveData<PricePlanSummary>()
    private val promotionEnabled = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * Holds the full loaded list; selection positions index into it, and impressions report all of
     * it, even plans beyond the two shown.
     */
    private var pricePlans: List<PricePlan> = emptyList()

    /**
     * Set on Started and cleared on the first Cancelled, so a repeated Cancelled emits no second
     * cancel event.
     */
    private var purchaseInProgress: Boolean = false
    /**
     * Set from outside through setAbandonable; the next Idle event consumes it and sends one
     * abandon event.
     */
    private var abandonable = false

    private val onPricePlansLoaded: (List<PricePlan>) -> Unit = { pricePlans ->
        if (pricePlans.size >= 2) {
            this.pricePlans = pricePlans
            pricePlanOne.value = pricePlanSummaryMapper.map(pricePlans[0])
            pricePlanTwo.value = pricePlanSummaryMapper.map(pricePlans[1])
            loading.value = false
            onPricePlanShown()
        } else {
            onError(
                NetworkErrorException(
                    String.format(
                        "Too few price plans (%s)",
                        pricePlans.size
                    )
                )
            )
        }
    }

    private val onError: (Throwable) -> Unit = { throwable ->
        val errorAndDescription: Pair<Int, String> = ErrorCodeResolver.resolve(throwable)
        val analyticsEvent = ErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            ErrorCategory.GENERAL,
            ErrorTypePostfix.API,
            errorAndDescription.first.toString(),
            errorAndDescription.second,
            DisplayType.FULLSCREEN
        )
        loading.value = false
        errorEvent.value = analyticsEvent
        Timber.e(throwable)
    }

    private val onPurchaseStateChanged: (PurchaseEvent) -> Unit = { purchaseEvent ->
        when (purchaseEvent) {
            is PurchaseEvent.Started -> {
                loading.value = true
                purchaseInProgress = true
                trackPurchaseEvent(PurchasePayload.ActionType.PURCHASE_INITIATE)
            }

            is PurchaseEvent.Cancelled -> {
                loading.value = false
                if (purchaseInProgress) {
                    purchaseInProgress = false
                    cancelEvent.value = Unit
                    trackPurchaseEvent(PurchasePayload.ActionType.PURCHASE_CANCEL)
                }
            }

            is PurchaseEvent.Idle -> {
                if (abandonable) {
                    abandonable = false
                    trackPurchaseEvent(PurchasePayload.ActionType.PURCHASE_ABANDON)
                }
                loading.value = false
            }

            is PurchaseEvent.Failed -> {
                trackPurchaseEvent(PurchasePayload.ActionType.PURCHASE_FAILURE)
                loading.value = false
            }

            is PurchaseEvent.ReceiptReceived -> {
                receiptEvent.value = Unit
                trackPurchaseEvent(PurchasePayload.ActionType.PURCHASE_RECEIPT)
            }

            // The purchase feature's other step names change nothing here.
            else -> Unit
        }
    }

    /**
     * This block must stay below the handler properties. Initializers run in source order, so an
     * earlier init would subscribe and call loadPricePlans while those lambdas are still unset.
     */
    init {
        DisposableUtils.addTo(
            purchaseFeature.observePurchaseState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onPurchaseStateChanged),
            disposables
        )
        loadPricePlans()
        fetchPromotionEnabled()
    }

    val firstPricePlan: LiveData<PricePlanSummary>
        get() = pricePlanOne

    val secondPricePlan: LiveData<PricePlanSummary>
        get() = pricePlanTwo

    val errorEvents: LiveData<ErrorEvent>
        get() = errorEvent

    val purchaseReceived: LiveData<Unit>
        get() = receiptEvent

    val isPromotionEnabled: LiveData<Boolean>
        get() = promotionEnabled

    val isLoading: LiveData<Boolean>
        get() = loading

    fun isAbandonable(): Boolean = abandonable

    fun loadPricePlans() {
        viewModelScope.launch(context = dispatcherProvider.io()) {
            // Uses postValue because this runs on the IO dispatcher; the later value assignments
            // run on main.
            loading.postValue(true)
            val eitherResult = getAllPricePlansUseCase()
            // The handlers set LiveData values, so they run on the main thread.
            withContext(dispatcherProvider.main()) {
                eitherResult
                    .onSuccess {
                        onPricePlansLoaded(it)
                    }
                    .onFailure {
                        onError(it)
                    }
            }
        }
    }
    fun fetchPromotionEnabled() {
        viewModelScope.launch(context = dispatcherProvider.io()) {
            // Uses postValue because the use case result arrives on the IO dispatcher.
            promotionEnabled.postValue(promotionEnabledUseCase())
        }
    }

    fun onPricePlanShown() {
        trackImpressions()
    }

    fun selectPricePlan(context: Context, selectedPricePlanPosition: Int) {
        // An out-of-range position starts no purchase and leaves the previous selection in place.
        pricePlans.getOrNull(selectedPricePlanPosition)
            ?.also { pricePlan ->
                _selectedPricePlan = pricePlan
                // The purchase runs on IO; its progress comes back through observePurchaseState,
                // not through this call.
                viewModelScope.launch(context = dispatcherProvider.io()) {
                    purchaseFeature.purchaseProduct(context, pricePlan.productId)
                }
            }
        // Tracked straight away and tagged with whichever plan is selected, so an invalid first
        // position sends nothing.
        trackPurchaseEvent(PurchasePayload.ActionType.PRODUCT_SELECT)
    }

    fun setAbandonable(abandonable: Boolean) {
        this.abandonable = abandonable
    }

    fun sendFeedback(context: Context) {
        feedbackTracker.track(
            context,
            "made_purchase",
            FavoriteState.Loading
        )
    }

    /**
     * Returns null and sends nothing when no plan is selected yet.
     */
    fun trackPurchaseEvent(actionType: PurchasePayload.ActionType): Unit? {
        return _selectedPricePlan?.let { pricePlan ->
            analyticsService.triggerSinglePurchase(pricePlan, actionType)
        }
    }

    fun trackImpressions() {
        analyticsService.triggerCartPurchase(
            pricePlans,
            PurchasePayload.ActionType.PRODUCT_IMPRESSION
        )
    }

    fun dispose() {
        purchaseFeature.reset()
    }

    private companion object
}
