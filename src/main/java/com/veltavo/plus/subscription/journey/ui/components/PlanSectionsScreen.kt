/*
 * Stacks plan sections vertically and passes the same selection, interactivity, device type and
 * callbacks down to each section.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.monetization.subscription.domain.models.PlanSection

/**
 * Callers may omit the click handler, which then does nothing, and the selected card, which is
 * then null.
 */
@Composable
internal fun PlanSections(
    sections: List<PlanSection>,
    onPlanCardClicked: (PlanCard) -> Unit = {},
    selectedCard: PlanCard? = null,
    selectedIndex: Int,
    isInteractive: Boolean,
    platformType: DeviceType,
    onCtaButtonClicked: (PlanCta) -> Unit,
) {
    // The column fills the width; an empty sections list gives an empty column.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Each section receives the same selectedCard and selectedIndex rather than a value of its
        // own, so every section sees one shared selection.
        sections.forEach { section ->
            PlanSectionContent(
                section = section,
                onPlanSelected = onPlanCardClicked,
                selectedPlan = selectedCard,
                index = selectedIndex,
                enabled = isInteractive,
                platformType = platformType,
                onCtaButtonClicked = onCtaButtonClicked,
            )
        }
    }
}
