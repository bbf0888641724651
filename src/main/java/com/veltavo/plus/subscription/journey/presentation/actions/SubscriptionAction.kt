/*
 * Defines the actions that carry subscription-journey screen content and its user callbacks as
 * StateAction values. Every action holds an onBackButtonClick handler, so back handling is
 * available whichever action is current. The actions group into full-screen displays (loading,
 * choose plan, summary, confirmation, error) and smaller updates (select card or tab, toggle the
 * summary button or progress). Because these are data classes holding lambdas, equality compares
 * the lambda instances. Two otherwise identical actions built with fresh lambdas are therefore not
 * equal.
 */
package com.veltavo.plus.subscription.journey.presentation.actions

import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.monetization.subscription.domain.models.MarketingPage
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.presentation.state.StateAction
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.ChoosePlanTab
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel

/**
 * Being sealed, a `when` over this type can list every subclass and need no else branch.
 */
sealed class SubscriptionAction(
    open val onBackButtonClick: () -> Unit,
) : StateAction {

    /**
     * Each subclass overrides onBackButtonClick in its constructor so the handler takes part in
     * that data class's equals, hashCode and copy.
     */
    data class DisplayLoading(
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    /**
     * Carries separate callbacks for CTA clicks, tab selection, card selection and card focus, so
     * the screen reports each interaction to a different handler.
     */
    data class DisplayChoosePlanScreen(
        val marketingPage: MarketingPage,
        val selectedPlanCard: PlanCard?,
        val ctaButtonClick: (PlanCta) -> Unit,
        val platformType: DeviceType,
        val isCenteredText: Boolean,
        val onTabSelected: (ChoosePlanTab) -> Unit,
        val planCardSelected: (PlanCard?) -> Unit,
        val selectedCardFocusListener: (PlanCard?) -> Unit,
        val isBottomSheetCollapsed: Boolean,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    data class DisplayConfirmationScreen(
        val card: PlanCard,
        val email: String,
        val billedThru: String,
        val backgroundImageUrl: String,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    /**
     * Holds a single flag, letting the summary button change state without rebuilding the whole
     * summary screen.
     */
    data class ToggleSummaryButton(
        val enable: Boolean,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    data class ToggleSummaryProgress(
        val purchaseInProgress: Boolean,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    data class SelectCard(
        val selectedPlanCard: PlanCard?,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    data class SelectTab(
        val selectedTab: ChoosePlanTab,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    data class DisplaySummaryScreen(
        val card: PlanCard,
        val isCenteredText: Boolean,
        val platformType: DeviceType,
        val marketingPage: MarketingPage,
        val onPurchasePlanClick: (PlanCard) -> Unit,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    /**
     * Every field except onBackButtonClick has a default, so callers set only what applies.
     * Buttons left unset run an empty lambda and canRetry starts false.
     */
    data class DisplayErrorScreen(
        val errorModel: ErrorModel? = null,
        val throwable: Throwable? = null,
        val canRetry: Boolean = false,
        val onSignOutClick: () -> Unit = { },
        val onCloseClick: () -> Unit = { },
        val onRetryClick: () -> Unit = { },
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)
}
