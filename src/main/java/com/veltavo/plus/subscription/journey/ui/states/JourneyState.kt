package com.veltavo.plus.subscription.journey.ui.states

import arrow.core.Option
import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.monetization.subscription.domain.models.PlanSection
import com.veltavo.plus.monetization.subscription.domain.models.PlanVM
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.ChoosePlanUiModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel

/**
 * What the subscription journey's screen shows; each state carries what back does while it is
 * shown.
 */
sealed class JourneyState(private val onBack: () -> Unit = {}) {

    fun onBackPressed(): () -> Unit = onBack

    /** Before the journey has loaded anything. */
    object InitialState : JourneyState()

    /** While the plans load. */
    class LoadingState(onBack: () -> Unit) : JourneyState(onBack)

    /** While a purchase runs; [progress] from 0 to 1, null when unknown. */
    class ProgressState(val progress: Float?, onBack: () -> Unit) : JourneyState(onBack)

    /** A full-screen dialog over the journey. */
    class DialogState(val dialog: JourneyDialogState, onBack: () -> Unit) : JourneyState(onBack)

    /**
     * A plan that could not be bought: the error above it, the plan and its button (enabled by
     * [isEnabled]), with the loading divider over them while [showDivider].
     */
    class ErrorState(
        val isEnabled: Boolean,
        val errorInfo: ErrorModel?,
        val deviceType: DeviceType,
        val planCard: PlanCard,
        val icons: Boolean,
        val onButtonClicked: (PlanCard) -> Unit,
        val showDivider: Boolean,
        onBack: () -> Unit,
    ) : JourneyState(onBack)

    /**
     * The plan selection screen: its texts and plans ([uiModel]), the selected plan card and the
     * plan info sheet ([planInfo]) with the callbacks the screen reports to.
     */
    class ContentState(
        val uiModel: PlanSelectionUiModel,
        val isLoading: Boolean,
        val planInfo: ChoosePlanUiModel?,
        val planCard: PlanCard?,
        val selectionState: (PlanCard) -> Unit,
        val hasBeenSelected: Int,
        val onNavigateToPlanDetails: Boolean,
        val addToGroup: DeviceType,
        val onPlanSelected: (PlanCta) -> Unit,
        val onPlanInfoCtaClicked: Boolean,
        val onNavigateBack: () -> Unit,
    ) : JourneyState(onNavigateBack)
}

/** A value a screen shows, and whether it shows it. */
data class ViewField<T>(val value: T?, val isVisible: Boolean = value != null)

/**
 * The texts and plans of the plan selection screen: the top bar's title, the badge over the plans,
 * their sections, the disclaimer under them and the subscription cards.
 */
data class PlanSelectionUiModel(
    val topBar: Option<String>,
    val badge: ViewField<String>,
    val planSections: List<PlanSection>,
    val disclaimer: ViewField<String>,
    val subscriptionCards: ViewField<List<PlanVM>>,
)
