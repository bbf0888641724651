/*
 * Lays out a marketing collection of subscription plans as a grid of plan cards. PlanCollection
 * splits the collection's items into rows of itemsPerRow and hands each row to PlanRows, which
 * places one PlanWithFeatures per item side by side. A card counts as selected when its plan id
 * equals selectedPlan's id, and only the selected card shows its feature list below it. Selection
 * and CTA clicks are not handled here; they go back to the caller through onPlanSelected and
 * onCtaButtonClicked.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCollection
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.monetization.subscription.domain.models.PlanRow

@Composable
fun PlanCollection(
    collection: MarketingCollection,
    onPlanSelected: (PlanCard) -> Unit,
    selectedPlan: PlanCard? = null,
    itemsPerRow: Int,
    isInteractive: Boolean,
    platformType: DeviceType,
    onCtaButtonClicked: (PlanCta) -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        // chunked throws if itemsPerRow is not positive, and the last row may be shorter: 5 items
        // with itemsPerRow 2 give rows of 2, 2 and 1.
        collection.items
            .chunked(itemsPerRow)
            .forEach { rowPlans ->
                Spacer(Modifier.height(AppTheme.dimens.spacing.v_6))
                PlanRows(
                    rows = rowPlans,
                    selectedPlan = selectedPlan,
                    onPlanSelected = onPlanSelected,
                    isInteractive = isInteractive,
                    platformType = platformType,
                    onCtaButtonClicked = onCtaButtonClicked
                )
                // Each row gets v_6 above and below, so two adjacent rows are separated by twice
                // v_6.
                Spacer(Modifier.height(AppTheme.dimens.spacing.v_6))
            }
    }
}

@Composable
fun PlanRows(
    rows: List<PlanRow>,
    selectedPlan: PlanCard? = null,
    onPlanSelected: (PlanCard) -> Unit,
    isInteractive: Boolean,
    platformType: DeviceType,
    onCtaButtonClicked: (PlanCta) -> Unit
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        rows.forEachIndexed { index, row ->
            PlanWithFeatures(
                row = row,
                selectedPlan = selectedPlan,
                onPlanSelected = onPlanSelected,
                isInteractive = isInteractive,
                platformType = platformType,
                onCtaButtonClicked = onCtaButtonClicked
            )
            // The fixed gap goes only between cards, never after the last one; with 3 cards,
            // indices 0 and 1 get a gap and index 2 does not.
            if (!index.isLastIndex(rows.size)) {
                Spacer(Modifier.requiredWidth(AppTheme.dimens.spacing.v_6))
            }
        }
    }
}

@Composable
private fun PlanCard(
    row: PlanRow,
    selectedPlan: PlanCard?,
    onPlanSelected: (PlanCard) -> Unit,
    isInteractive: Boolean,
    platformType: DeviceType
) {
    // Selection is decided by id rather than by instance, so a plan object from another list with
    // the same id still shows as selected.
    PlanCardItem(
        model = PlanCardModel(
            row.plan,
            selectedPlan?.id == row.plan.id,
            onPlanSelected,
            {},
            scaleFactor = 1f,
            isInteractive = isInteractive
        ),
        modifier = getSizeModifier(platformType)
            .padding(start = AppTheme.dimens.spacing.v_12, top = AppTheme.dimens.spacing.v_6)
    )
}

@Composable
private fun PlanWithFeatures(
    row: PlanRow,
    selectedPlan: PlanCard?,
    onPlanSelected: (PlanCard) -> Unit,
    isInteractive: Boolean,
    platformType: DeviceType,
    onCtaButtonClicked: (PlanCta) -> Unit
) {
    val isSelected = selectedPlan?.id == row.plan.id
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        PlanCard(row, selectedPlan, onPlanSelected, isInteractive, platformType)
        if (isSelected) {
            // Features are read from selectedPlan rather than from row.plan, and a null features
            // list renders nothing. Each feature gets v_3 spacing above it and is always enabled.
            selectedPlan?.features?.forEach { feature ->
                Spacer(Modifier.height(AppTheme.dimens.spacing.v_3))
                SubscriptionContent(model = feature, enabled = true, onClick = onCtaButtonClicked)
            }
        }
    }
}

fun Int.isLastIndex(size: Int): Boolean = this == size - 1
