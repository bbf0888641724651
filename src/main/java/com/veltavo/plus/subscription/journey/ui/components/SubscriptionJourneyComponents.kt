/*
 * Draws subscription plan cards as Material cards: a gradient body, a border in a content color, a
 * details column with title, price, optional lines and bullet tags, and any badges on top. Both
 * card variants render the same PlanDetailsSection, pass clicks to model.planCardClicked, and
 * differ only in how scale and clickability are chosen. The focus-driven variant keeps a local
 * focus flag that feeds its scale modifier, reports gained focus to model.onFocusChanged, and uses
 * ClearFocusEffect to pull focus onto the card once model.isSelected turns true.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veltavo.plus.common.extensions.formatValue
import com.veltavo.plus.common.ui.components.text.BadgeText
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.monetization.subscription.domain.models.AttributeType

/**
 * Focus-driven plan card: it scales with focus, reports focus to the model, and is enabled by
 * model.isEnabled().
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SubscriptionPlanCard(
    model: PlanCardModel,
    modifier: Modifier,
) {
    // Colors for the vertical gradient painted behind the card body, not for the border stroke.
    val styles = getBorderColors(model)
    val focusRequester = FocusRequester()
    // Local focus flag: onFocusChanged writes it and getFocusScaleModifier reads it, so a focus
    // change recomposes with a new scale.
    val isFocused = remember { mutableStateOf(false) }
    // Applied to the outer Box, so the card and its badges scale together.
    val focusScaleModifier = getFocusScaleModifier(isFocused, model)
    Box(
        modifier = modifier.then(focusScaleModifier),
    ) {
        // The caller's modifier is applied to the Box and again to the Card, so its size and
        // padding rules act at both levels.
        Card(
            modifier = modifier
                .border(
                    border = BorderStroke(
                        width = AppThemeAccessors.metrics.dimens.borderWidthNormal,
                        color = getContentColor(model),
                    ),
                    shape = RoundedCornerShape(AppThemeAccessors.metrics.dimens.cardCornerRadius),
                )
                .onFocusChanged {
                    // isFocused is true only while this card itself holds focus, so moving focus
                    // into a child clears the scale flag.
                    isFocused.value = it.isFocused
                }
                .onFocusEvent { focusState ->
                    if (focusState.hasFocus) {
                        // hasFocus also counts focus held by a child, so the model hears about the
                        // card whenever focus is anywhere inside it.
                        model.onFocusChanged(model.card)
                    }
                }
                .focusRequester(focusRequester)
                .background(
                    brush = Brush.verticalGradient(
                        colors = styles,
                    ),
                ),
            shape = RoundedCornerShape(AppThemeAccessors.metrics.dimens.borderWidthNormal),
            backgroundColor = AppThemeAccessors.colors.primaryBackgroundBody,
            elevation = 0.dp,
            border = BorderStroke(
                width = AppThemeAccessors.metrics.dimens.borderWidthNormal,
                color = AppThemeAccessors.colors.primaryTextLoud,
            ),
            enabled = model.isEnabled(),
            content = {
                PlanDetailsSection(model = model)
            },
            onClick = {
                model.planCardClicked(model.card)
            },
        )
        // The badges are drawn after the Card in the same Box, so they sit over its top-start
        // corner; an absent badge draws nothing.
        model.card.primaryBadge.orNull()?.let { planBadge ->
            PlanBadge(badge = planBadge)
        }
        // When both badges are present, they are placed at the same spot in the Box.
        model.card.secondaryBadge.orNull()?.let { planBadge ->
            PlanBadge(badge = planBadge)
        }
    }
    // Requests focus for the card while it is selected
    ClearFocusEffect(model, focusRequester)
}

/**
 * Lays out the card text top to bottom: title, optional price info, the amount/period row,
 * optional subtitle and footnote, then the bullet tags.
 */
@Composable
private fun PlanDetailsSection(model: PlanCardModel) {
    // The padding is applied before the background, so the background fills only the area inside
    // the padding.
    Column(
        modifier = Modifier
            .padding(
                all = AppThemeAccessors.metrics.dimens.base32Spacing,
            )
            .background(
                color = AppThemeAccessors.colors.primaryBackgroundBody,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = if (model.isContentCentered()) Alignment.CenterHorizontally else Alignment.Start,
    ) {
        BadgeText(
            badgeText = model.card.title,
            fontSize = 24.sp,
            textColor = AppThemeAccessors.colors.primaryText,
        )
        Spacer(
            modifier = Modifier
                .height(
                    AppThemeAccessors.metrics.dimens.base4Spacing,
                ),
        )
        // The optional price info is rendered only when present, between the title and the amount
        // row.
        model.card.priceInfo.orNull()?.let { priceInfo ->
            FormattedPrice(
                price = priceInfo,
            )
        }
        // For example, an amount of "9.99" renders as "9.99 / " followed by the formatted period,
        // with the slash and period at the bottom of the row.
        Row {
            TextComponent(
                text = model.card.price.amount,
                color = AppThemeAccessors.colors.primaryText,
            )
            BadgeText(
                modifier = Modifier.align(alignment = Alignment.Bottom),
                badgeText = "/",
                fontSize = 24.sp,
                textColor = AppThemeAccessors.colors.primaryText,
            )
            BadgeText(
                modifier = Modifier.align(alignment = Alignment.Bottom),
                badgeText = model.card.price.period.formatValue(),
                fontSize = 24.sp,
                textColor = AppThemeAccessors.colors.primaryText,
            )
        }
        // A blank subtitle, including one made only of spaces, is skipped entirely, so it leaves
        // no empty row.
        if (model.card.subtitle.isNotBlank()) {
            // The text is clipped to a single line so long copy cannot change the card height.
            BadgeText(
                badgeText = model.card.subtitle,
                fontSize = 12.sp,
                textColor = AppThemeAccessors.colors.secondaryTextSubtle,
                maxLines = 1,
            )
        }
        // The same blank rule applies to the footnote.
        if (model.card.footnote.isNotBlank()) {
            BadgeText(
                badgeText = model.card.footnote,
                fontSize = 12.sp,
                textColor = AppThemeAccessors.colors.primaryText,
                maxLines = 1,
            )
        }
        Column(
            modifier = Modifier.height(
                IntrinsicSize.Max,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only tags of type BulletPoint are drawn. For tags [BulletPoint "A", another type
            // "B"], only "• A" appears and "B" is dropped.
            model.card.tags.forEach { cardTag ->
                if (cardTag.type == AttributeType.BulletPoint) {
                    // The intrinsic max height lets the bullet and the text share one row height.
                    Row(
                        modifier = Modifier.height(
                            IntrinsicSize.Max,
                        ),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Text(
                            text = "•",
                            color = AppThemeAccessors.colors.primaryText,
                            fontSize = 12.sp,
                        )
                        BadgeText(
                            modifier = Modifier.padding(
                                start = AppThemeAccessors.metrics.dimens.base4Spacing,
                            ),
                            badgeText = cardTag.text,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Variant with no focus handling: its scale comes straight from model.scale(), and the card is
 * clickable only while model.isSelected is true.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SubscriptionPlanCardWithDraw(
    model: PlanCardModel,
    modifier: Modifier,
) {
    val styles = getBorderColors(model)
    Box(
        modifier = modifier.then(Modifier.scale(model.scale())),
    ) {
        // Same border, gradient and shape as SubscriptionPlanCard, but it has no focus modifiers,
        // so it never calls model.onFocusChanged.
        Card(
            modifier = modifier
                .border(
                    border = BorderStroke(
                        width = AppThemeAccessors.metrics.dimens.borderWidthNormal,
                        color = getContentColor(model),
                    ),
                    shape = RoundedCornerShape(AppThemeAccessors.metrics.dimens.cardCornerRadius),
                )
                .background(
                    brush = Brush.verticalGradient(
                        colors = styles,
                    ),
                ),
            shape = RoundedCornerShape(AppThemeAccessors.metrics.dimens.borderWidthNormal),
            backgroundColor = AppThemeAccessors.colors.primaryBackgroundBody,
            elevation = 0.dp,
            border = BorderStroke(
                width = AppThemeAccessors.metrics.dimens.borderWidthNormal,
                color = AppThemeAccessors.colors.primaryTextLoud,
            ),
            enabled = model.isSelected,
            content = {
                PlanDetailsSection(model = model)
            },
            onClick = {
                model.planCardClicked(model.card)
            },
        )
        model.card.primaryBadge.orNull()?.let { planBadge ->
            PlanBadge(badge = planBadge)
        }
        model.card.secondaryBadge.orNull()?.let { planBadge ->
            PlanBadge(badge = planBadge)
        }
    }
}

/**
 * Despite its name, this effect only requests focus. It never clears focus, so deselecting a card
 * leaves focus where it is.
 */
@Composable
private fun ClearFocusEffect(
    model: PlanCardModel,
    focusRequester: FocusRequester,
) {
    // The effect restarts only when isSelected changes, so focus is requested once per change to
    // selected, not on every recomposition.
    LaunchedEffect(model.isSelected) {
        if (model.isSelected) {
            // This runs after composition, when the focusRequester modifier on the Card is already
            // attached; a requester that is not attached cannot take focus.
            focusRequester.requestFocus()
        }
    }
}
