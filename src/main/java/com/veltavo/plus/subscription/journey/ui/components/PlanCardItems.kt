package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.monetization.subscription.domain.models.PlanFeature
import com.veltavo.plus.monetization.subscription.domain.models.PlanBadge as PlanBadgeModel

/** A plan's badge: its text on a pill of its colour. */
@Composable
fun PlanBadge(badge: PlanBadgeModel) = PlanCardBadge(badge)

/** One plan card: the plan's details in a bordered card, with its badges. */
@Composable
fun PlanCardItem(model: PlanCardModel, modifier: Modifier = Modifier) = SubscriptionPlanCard(model, modifier)

/** A plan's feature row ([image]), its call to action reported to [onImageSelected], and a divider below it when [divider]. */
@Composable
fun SubscriptionComponents(
    image: PlanFeature,
    divider: Boolean,
    onImageSelected: (PlanCta) -> Unit,
    modifier: Modifier = Modifier,
) = Column(modifier = modifier) {
    SubscriptionContent(model = image, enabled = true, onClick = onImageSelected)
    if (divider) {
        Divider(color = AppThemeAccessors.colors.divider)
    }
}

/** The width of a text under the plan cards: a tablet's capped column, full width elsewhere. */
@Composable
fun planCardTextModifier(platformType: DeviceType): Modifier = getSpacingModifier(platformType)
