/*
 * Chooses how a plan feature is shown from its state. Subscribed, cancelled and pending plans get
 * a coloured button, trials get a clickable link title, and any other state shows nothing. Both
 * the button and the link title pass the feature's cta to the caller's onClick.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.monetization.subscription.domain.models.PlanFeature
import com.veltavo.plus.monetization.subscription.domain.models.PlanState

/**
 * The whole width is clickable, and a tap reports model.cta. It takes no enabled flag, so it
 * always responds.
 */
@Composable
private fun ClickableTitle(
    modifier: Modifier = Modifier,
    model: PlanFeature,
    onClick: (PlanCta) -> Unit,
) {
    TextComponent(
        text = model.title,
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(model.cta) },
        color = AppTheme.colours.textLink,
        textAlign = TextAlign.Center,
    )
}

/**
 * Subscribed maps to the link colour and every other state maps to the secondary colour.
 * SubscriptionItem uses the result as the button background, so a Cancelled plan gets
 * textSecondary.
 */
@Composable
internal fun statusTextColor(state: PlanState): Color {
    return when (state) {
        PlanState.Subscribed -> AppTheme.colours.textLink
        else -> AppTheme.colours.textSecondary
    }
}

@Composable
public fun SubscriptionContent(
    modifier: Modifier = Modifier,
    model: PlanFeature,
    enabled: Boolean,
    onClick: (PlanCta) -> Unit,
) {
    when (model.state) {
        PlanState.Subscribed, PlanState.Cancelled, PlanState.Pending -> {
            SubscriptionItem(
                model = model,
                enabled = enabled,
                onClick = onClick,
                modifier = modifier,
            )
        }

        PlanState.Trial -> {
            ClickableTitle(
                modifier = modifier,
                model = model,
                onClick = onClick,
            )
        }

        // Unknown and any remaining state emit no UI, so nothing is laid out and the modifier goes
        // unused.
        PlanState.Unknown -> {
        }

        else -> {
        }
    }
}

/**
 * enabled is passed straight through, so a disabled item is also faded by SubscriptionButton.
 */
@Composable
public fun SubscriptionItem(
    model: PlanFeature,
    enabled: Boolean,
    onClick: (PlanCta) -> Unit,
    modifier: Modifier = Modifier,
) {
    SubscriptionButton(
        modifier = modifier,
        enabled = enabled,
        text = model.title,
        backgroundColor = statusTextColor(model.state),
        item = model.cta,
        onClick = onClick,
    )
}
