/*
 * Lays out a plan section as a centred, full-width column built from the section's groups in
 * order. Each group can add a plan group, a footnote, both or neither. The selection, index,
 * enabled flag, device type and callbacks are passed unchanged to PlanGroup and are not used here.
 */
@file:JvmName("PlanSectionList")

package com.veltavo.plus.subscription.journey.ui.components

import android.view.Gravity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.common.ui.components.text.BadgeText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.monetization.subscription.domain.models.PlanSection

@Composable
fun PlanSectionContent(
    section: PlanSection,
    onPlanSelected: (PlanCard) -> Unit,
    selectedPlan: PlanCard? = null,
    index: Int,
    enabled: Boolean,
    platformType: DeviceType,
    onCtaButtonClicked: (PlanCta) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty groups list leaves an empty column. Each group's plan group is drawn before its
        // footnote.
        for (group in section.groups) {
            val planGroup = group.planGroup.orNull()
            // A group without a plan group draws nothing here but can still show its footnote.
            if (planGroup != null) {
                PlanGroup(planGroup, onPlanSelected, selectedPlan, index, enabled, platformType, onCtaButtonClicked)
            }
            val footnote = group.footnote.orNull()
            if (footnote != null) {
                // Footnotes use a fixed 14 sp size and centre gravity, not a theme text style.
                BadgeText(
                    text = footnote,
                    fontSize = 14.sp,
                    color = AppThemeAccessors.colors.secondaryText,
                    gravity = Gravity.CENTER,
                )
            }
        }
    }
}
