/*
 * Renders the subscription journey's plan selection screen from one JourneyState.ContentState.
 * Small windows get a bottom sheet, and every other layout size gets a centered overlay. Both
 * layouts share PlanDetails, a scrollable column of top bar, badge, plan sections, disclaimer and
 * subscription list. Both show the plan info panel only when planInfo is non-null. User actions go
 * back out through the callbacks held in the state, chiefly onPlanSelected, and isLoading decides
 * when selections fire and how the panel is shown.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veltavo.plus.common.ui.components.text.BadgeText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.card
import com.veltavo.plus.layouts.presentation.models.LayoutModel
import com.veltavo.plus.subscription.journey.ui.components.PlanSections
import com.veltavo.plus.subscription.journey.ui.components.planCardTextModifier
import com.veltavo.plus.subscription.journey.ui.states.JourneyState

/**
 * The PlanSelection screen composable.
 * @param state The ContentState of this Screen.
 * @param windowSize Defines what kind of screen we're on.
 */
@Composable
internal fun PlanSelectionContent(
    state: JourneyState.ContentState,
    windowSize: LayoutModel,
) {
    // Only LayoutModel.SMALL gets the bottom-sheet scaffold; any other value falls through to the
    // overlay layout.
    when (windowSize) {
        LayoutModel.SMALL -> {
            BottomSheetScaffoldContent(state)
        }

        else -> {
            LargeScreenLayout(state)
        }
    }
}

/**
 * Hosts PlanDetails behind a bottom sheet holding the plan info; the sheet's start position comes
 * from createSheetState, so it starts collapsed while loading and expanded otherwise.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BottomSheetScaffoldContent(state: JourneyState.ContentState) {
    val sheetState = rememberBottomSheetScaffoldState(
        bottomSheetState = createSheetState(state.isLoading),
    )

    // With a zero peek height a collapsed sheet leaves no visible strip, so PlanDetails fills the
    // screen until the sheet expands.
    BottomSheetScaffold(
        sheetContent = {
            state.planInfo?.let { planInfo ->
                PlanInfoBottomSheet(planInfo, state.onPlanSelected, state.isLoading, Modifier)
            }
        },
        scaffoldState = sheetState,
        sheetPeekHeight = 0.dp,
    ) {
        // Once loading is done and the sheet is collapsed, the plan card's features get selected
        if (!state.isLoading && sheetState.bottomSheetState.isCollapsed) {
            // This check runs during composition, so each recomposition that finds loading
            // finished and the sheet collapsed passes every feature's cta to onPlanSelected again;
            // a null planCard or features list makes no call.
            state.planCard?.features?.forEach { selectedPlan ->
                state.onPlanSelected.invoke(selectedPlan.cta)
            }
        }

        PlanDetails(state)
    }
}

/**
 * Draws PlanDetails at full size and, once loading has finished, lays the plan info panel over its
 * center instead of in a sheet.
 */
@Composable
private fun LargeScreenLayout(state: JourneyState.ContentState) {
    val screenWidth = LocalConfiguration.current.smallestScreenWidthDp
    // The smallest screen width does not change with orientation, so the panel keeps one width; a
    // smallest width of 600 gives a 360 dp panel.
    val sheetWidth = (screenWidth * 0.6).dp
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        PlanDetails(
            state,
            modifier = Modifier.fillMaxSize(),
        )

        // The small layout always composes the sheet content, but here the panel is left out while
        // loading, so the isLoading passed to it is always false.
        if (!state.isLoading) {
            state.planInfo?.let { planInfo ->
                PlanInfoBottomSheet(
                    planInfo,
                    state.onPlanSelected,
                    state.isLoading,
                    Modifier
                        .align(Alignment.Center)
                        .width(sheetWidth)
                        .clip(AppThemeAccessors.shapes.card),
                )
            }
        }
    }
}

@Composable
private fun PlanDetails(state: JourneyState.ContentState, modifier: Modifier = Modifier) {
    // The remembered interaction source lasts across recompositions, and with indication null,
    // taps on the surface show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier,
    ) {
        Surface(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (!state.isLoading) {
                        // A tap on the surface while not loading sends each feature's cta to
                        // onPlanSelected, one call per feature in list order.
                        state.planCard?.features?.forEach { selectedPlan ->
                            state.onPlanSelected.invoke(selectedPlan.cta)
                        }
                    }
                },
            ),
        ) {
            // The outer column scrolls vertically so tall plan content stays reachable.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .background(color = AppThemeAccessors.colors.background)
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(AppThemeAccessors.dimensions.spacing.medium))
                JourneyTopBar(
                    state.uiModel.topBar,
                    true,
                    state.onNavigateBack,
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = AppThemeAccessors.dimensions.spacing.medium)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The badge is shown only when its value is non-null; otherwise nothing takes
                    // its place.
                    state.uiModel.badge.value?.let { title ->
                        BadgeText(
                            text = title,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            fontSize = 14.sp,
                            color = AppThemeAccessors.colors.textHighlight,
                            minLines = 1,
                            alignment = Gravity.CENTER,
                        )
                    }

                    // Selections made inside the sections go through the same onPlanSelected
                    // callback as the tap handlers above.
                    PlanSections(
                        state.uiModel.planSections,
                        state.selectionState,
                        state.planCard,
                        state.hasBeenSelected,
                        state.onNavigateToPlanDetails,
                        state.addToGroup,
                        state.onPlanSelected,
                    )

                    // The disclaimer's modifier depends on addToGroup, the same value passed to
                    // PlanSections and SubscriptionList.
                    state.uiModel.disclaimer.value?.let { planSelectionText ->
                        BadgeText(
                            text = planSelectionText,
                            modifier = planCardTextModifier(state.addToGroup),
                            fontSize = 14.sp,
                            color = AppThemeAccessors.colors.textSecondary,
                            alignment = Gravity.START,
                        )
                    }
                    Spacer(modifier = Modifier.height(AppThemeAccessors.dimensions.spacing.medium))

                    // The list needs both a non-null cards value and isVisible; if either check
                    // fails, it is hidden.
                    state.uiModel.subscriptionCards.value?.let { planCards ->
                        if (state.uiModel.subscriptionCards.isVisible) {
                            SubscriptionList(
                                list = planCards,
                                onPlanSelected = state.onPlanSelected,
                                hasDivider = state.onPlanInfoCtaClicked,
                                platformType = state.addToGroup,
                            )
                        }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun createSheetState(
    isCollapsed: Boolean,
): BottomSheetState {
    // True gives Collapsed and false gives Expanded; since the scaffold passes isLoading here, a
    // loading state starts the sheet collapsed.
    val initValue = if (isCollapsed) BottomSheetValue.Collapsed else BottomSheetValue.Expanded
    return BottomSheetState(initValue, LocalDensity.current)
}
