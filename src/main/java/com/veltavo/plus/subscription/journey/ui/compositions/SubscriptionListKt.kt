package com.veltavo.plus.subscription.journey.ui.compositions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.scaledBy
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.monetization.subscription.domain.models.PlanVM
import com.veltavo.plus.subscription.journey.ui.components.SubscriptionComponents

/**
 * Display a list of benefits.
 *
 * @param list containing the plans info
 * @param onPlanSelected function called when the user interacts with the plan passing the interacted `PlanCta`
 * @param hasDivider boolean passed on to each item to tell whether it shows a divider
 * @param platformType the device type, used to size each item
 */
@Composable
public fun SubscriptionList(
    modifier: Modifier = Modifier,
    list: List<PlanVM>,
    onPlanSelected: (cta: PlanCta) -> Unit = {},
    hasDivider: Boolean,
    platformType: DeviceType,
) {
    Column(modifier = modifier) {
        // Plans whose feature is null are dropped, so the rendered item count can be smaller than
        // the list size, and an empty result draws nothing.
        list.mapNotNull { it.plan.feature }
            .forEach { itemText ->
                val itemModifier: Modifier =
                    when (platformType) {
                        // Tablet items have no minimum height and are capped at 2.8 times the
                        // layout item size; other devices stretch to full width with no height
                        // cap.
                        DeviceType.TABLET ->
                            Modifier
                                .heightIn(
                                    min = Dp.Unspecified,
                                    max = scaledBy(AppThemeAccessors.layout.layoutSize.itemSize, 2.8f),
                                )

                        else ->
                            Modifier
                                .fillMaxWidth()
                    }
                // Every item gets the same divider flag and callback; the callback receives the
                // PlanCta of whichever item was interacted with.
                SubscriptionComponents(
                    image = itemText,
                    divider = hasDivider,
                    onImageSelected = onPlanSelected,
                    modifier = itemModifier,
                )
            }
    }
}
