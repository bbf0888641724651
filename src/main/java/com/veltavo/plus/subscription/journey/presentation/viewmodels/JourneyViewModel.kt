package com.veltavo.plus.subscription.journey.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.None
import arrow.core.Some
import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.common.iap.domain.models.PricePlan
import com.veltavo.plus.common.iap.domain.usecases.GetProductsUseCase
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCollection
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.monetization.subscription.domain.models.PlanRow
import com.veltavo.plus.monetization.subscription.domain.models.PlanSection
import com.veltavo.plus.monetization.subscription.domain.models.PlanVM
import com.veltavo.plus.monetization.subscription.domain.models.SubscriptionGroup
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.ChoosePlanUiModel
import com.veltavo.plus.subscription.journey.ui.states.JourneyState
import com.veltavo.plus.subscription.journey.ui.states.PlanSelectionUiModel
import com.veltavo.plus.subscription.journey.ui.states.ViewField
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The subscription journey: loads the price plans the store sells and shows them on the plan
 * selection screen, where a plan is selected by a tap on its card; its call to action selects it and
 * asks for its purchase ([purchases]). Back (in any state) closes the journey ([closed]).
 */
class JourneyViewModel(
    private val getProducts: GetProductsUseCase,
    private val deviceType: DeviceType,
) : ViewModel() {

    private val state = MutableStateFlow<JourneyState>(JourneyState.InitialState)
    val journeyState: StateFlow<JourneyState> get() = state

    private val closedState = MutableStateFlow(false)
    val closed: StateFlow<Boolean> get() = closedState

    private val purchaseRequests = MutableSharedFlow<PlanCard>(extraBufferCapacity = 1)

    /** The plans whose purchase the user asked for; the journey's screen starts each in the store. */
    val purchases: SharedFlow<PlanCard> get() = purchaseRequests

    private var plans: List<PlanCard> = emptyList()

    init {
        load()
    }

    private fun load() {
        state.value = JourneyState.LoadingState(::close)
        viewModelScope.launch {
            val result = getProducts.invoke()
            plans = result.getOrNull().orEmpty().map { it.toPlanCard() }
            state.value = content(selected = null)
        }
    }

    private fun close() {
        closedState.value = true
    }

    /** The plan screen reports its selected plan again on each recomposition: only a change shows. */
    private fun select(card: PlanCard) {
        val shown = state.value
        if (shown is JourneyState.ContentState && shown.planCard == card) return
        state.value = content(card)
    }

    private fun onCta(cta: PlanCta) {
        plans.firstOrNull { it.id == cta.planId }?.let {
            select(it)
            purchaseRequests.tryEmit(it)
        }
    }

    private fun content(selected: PlanCard?): JourneyState.ContentState {
        val rows = plans.map { PlanRow(it) }
        val collection = MarketingCollection(title = "", items = rows)
        return JourneyState.ContentState(
            uiModel = PlanSelectionUiModel(
                topBar = None,
                badge = ViewField(null),
                planSections = listOf(PlanSection(listOf(PlanSection.Group(Some(SubscriptionGroup(listOf(collection))))))),
                disclaimer = ViewField(null),
                subscriptionCards = ViewField(rows.map { PlanVM(it) }),
            ),
            isLoading = false,
            planInfo = selected?.toUiModel(),
            planCard = selected,
            selectionState = ::select,
            // The screen hands this on as its plan rows' cards per row (PlanGroup's windowSize): all plans in one row.
            hasBeenSelected = plans.size.coerceAtLeast(1),
            onNavigateToPlanDetails = true,
            addToGroup = deviceType,
            onPlanSelected = ::onCta,
            onPlanInfoCtaClicked = false,
            onNavigateBack = ::close,
        )
    }

}

private fun PricePlan.toPlanCard() = PlanCard(
    id = identifier,
    productDetails = PlanCard.ProductDetails(
        productId = productId,
        provider = "google",
        plan = planName,
        period = when (period) {
            PricePlan.Period.Monthly -> "month"
            PricePlan.Period.Yearly -> "year"
        },
        price = price.toString(),
        currency = currency,
    ),
    subtitle = description,
)

private fun PlanCard.toUiModel() = ChoosePlanUiModel(
    planName = title,
    price = price,
    basePrice = price,
    strikeThroughPrice = None,
    promotionText = offerText,
    freeTrialText = "",
    primaryFooterText = footnote,
    secondaryFooterText = "",
    termStartText = "",
    termEndText = "",
    planTags = tags,
    primaryBadge = primaryBadge,
    secondaryBadge = secondaryBadge,
    closeCtas = features,
)
