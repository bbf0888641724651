/*
 * Renders a scrollable bottom sheet that describes one subscription plan from a ChoosePlanUiModel.
 * PlanInfoBottomSheet is the only public composable, and it stacks the sections top to bottom: a
 * close button, a title, a badge and strike-through price row, the plan name with its price,
 * promotion and trial lines, plan tags, and footer text. The private helpers each draw one of
 * these sections from the same model. The only state is the remembered scroll position, and the
 * only output is onCtaButtonClicked, which the close button triggers. Sections with blank text or
 * absent optional values are left out.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.components.text.BadgeText
import com.veltavo.plus.common.ui.components.text.Divider
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.body
import com.veltavo.plus.common.ui.theme.caption
import com.veltavo.plus.common.ui.theme.title
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.subscription.journey.feature.main.ChoosePlanStrings
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.ChoosePlanUiModel
import com.veltavo.plus.subscription.journey.ui.components.FormattedPrice
import com.veltavo.plus.subscription.journey.ui.components.PlanBadge
import com.veltavo.plus.subscription.journey.ui.components.PriceDisplay

/**
 * Both badges go in one Box, so they share the top-start position, and the secondary badge is
 * drawn over the primary one when both exist. A badge shows only when its field is non-null and
 * orNull() yields a value.
 */
@Composable
private fun PlanBadges(model: ChoosePlanUiModel, modifier: Modifier) {
    Box(
        modifier = modifier
    ) {
        model.primaryBadge?.orNull()?.let { planBadge ->
            PlanBadge(planBadge)
        }
        model.secondaryBadge?.orNull()?.let { planBadge ->
            PlanBadge(planBadge)
        }
    }
}

/**
 * The weighted Spacer takes all width left between the badges and the strike-through price, so the
 * price sits at the row's end. With no strike-through price, only the badges appear.
 */
@Composable
private fun PlanPriceInfo(
    model: ChoosePlanUiModel
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        PlanBadges(
            model = model,
            modifier = Modifier.testTag("PlanInfoBottomSheetTags_Badge")
        )
        Spacer(Modifier.weight(1f))
        // The strike-through price uses the hint colour, so it reads as secondary to the main
        // price shown later.
        model.strikeThroughPrice.orNull()?.let { formattedPrice ->
            FormattedPrice(
                modifier = Modifier.testTag("PlanInfoBottomSheetTags_StrikeThroughText"),
                price = formattedPrice,
                primaryTextColor = AppThemeAccessors.colors.textHint,
            )
        }
    }
}

/**
 * Draws one plan tag as a primary-coloured divider followed by the tag text, padded horizontally
 * by the large spacing.
 */
@Composable
private fun PlanTagText(text: String) {
    Row {
        Divider(
            color = AppThemeAccessors.colors.textPrimary
        )
        BadgeText(
            text = text,
            modifier = Modifier.padding(horizontal = AppThemeAccessors.dimensions.spacing.large),
            fontSize = AppThemeAccessors.typography.body.fontSize,
            color = AppThemeAccessors.colors.textPrimary
        )
    }
}

/**
 * The caller owns the loading flag and the CTA handling. This composable only reports which close
 * CTAs apply and never changes the model itself.
 */
@Composable
fun PlanInfoBottomSheet(
    model: ChoosePlanUiModel,
    onCtaButtonClicked: (planCta: PlanCta) -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // Remembered across recompositions, so the scroll position is kept when the model or isLoading
    // changes.
    val scrollState = rememberScrollState()
    // heightIn comes before verticalScroll, so the sheet's outer height is capped and taller
    // content scrolls inside it. For example, an 800dp screen caps the sheet at 680dp (800 ×
    // 0.85).
    Column(
        modifier = modifier
            .background(AppThemeAccessors.colors.surface)
            .fillMaxWidth()
            .heightIn(min = 0.dp, max = (LocalConfiguration.current.screenHeightDp * 0.85).dp)
            .padding(horizontal = AppThemeAccessors.dimensions.spacing.medium)
            .padding(vertical = AppThemeAccessors.dimensions.spacing.small)
            .background(AppThemeAccessors.colors.surface)
            .verticalScroll(scrollState)
            .testTag("ChoosePlanMobileTags_BottomSheetTag"),
        verticalArrangement = Arrangement.spacedBy(AppThemeAccessors.dimensions.spacing.large)
    ) {
        IconButton(
            onClick = {
                // Closing the sheet reports each of the model's close CTAs unless loading
                if (!isLoading) {
                    // A null closeCtas list reports nothing. With two close CTAs, the callback
                    // runs twice, in list order.
                    model.closeCtas?.forEach { onCtaButtonClicked(it.cta) }
                }
            },
            modifier = Modifier.align(Alignment.End)
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
        TextComponent(
            text = stringResource(ChoosePlanStrings.planInfoTitle),
            modifier = Modifier.padding(bottom = AppThemeAccessors.dimensions.spacing.small),
            color = AppThemeAccessors.colors.textPrimary
        )
        PlanPriceInfo(model = model)
        // SpaceBetween pins the one-line plan name to the start and the price to the end of the
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            BadgeText(
                text = model.planName,
                fontSize = AppThemeAccessors.typography.title.fontSize,
                color = AppThemeAccessors.colors.textPrimary,
                maxLines = 1
            )
            PriceDisplay(price = model.price)
        }
        PlanPromotionAndTrialText(model = model)
        // The zero spacing lets the tag rows stack directly, each divider touching the next. Tags
        // appear in the model's list order, and an empty list leaves this column empty.
        Column(
            modifier = Modifier.padding(vertical = AppThemeAccessors.dimensions.spacing.small),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            for (planTag in model.planTags) {
                PlanTagText(planTag.text)
            }
        }
        PlanFooterText(model = model)
    }
}

/**
 * Each line appears only when its text is not blank, so a text made only of whitespace is skipped
 * as well. The two lines use distinct theme colours so promotion and trial can be told apart.
 */
@Composable
private fun PlanPromotionAndTrialText(model: ChoosePlanUiModel) {
    if (model.promotionText.isNotBlank()) {
        BadgeText(
            text = model.promotionText,
            modifier = Modifier.testTag("PlanInfoBottomSheetTags_PromotionText"),
            fontSize = AppThemeAccessors.typography.body.fontSize,
            color = AppThemeAccessors.colors.promotion,
            maxLines = 1
        )
    }
    if (model.freeTrialText.isNotBlank()) {
        BadgeText(
            text = model.freeTrialText,
            modifier = Modifier.testTag("PlanInfoBottomSheetTags_FreeTrialText"),
            fontSize = AppThemeAccessors.typography.body.fontSize,
            color = AppThemeAccessors.colors.freeTrial,
            maxLines = 1
        )
    }
}

/**
 * Like the promotion lines, each footer text is skipped when blank. Both footer texts use caption
 * size and the secondary text colour and carry no test tag.
 */
@Composable
private fun PlanFooterText(model: ChoosePlanUiModel) {
    if (model.primaryFooterText.isNotBlank()) {
        BadgeText(
            text = model.primaryFooterText,
            fontSize = AppThemeAccessors.typography.caption.fontSize,
            color = AppThemeAccessors.colors.textSecondary
        )
    }
    if (model.secondaryFooterText.isNotBlank()) {
        BadgeText(
            text = model.secondaryFooterText,
            fontSize = AppThemeAccessors.typography.caption.fontSize,
            color = AppThemeAccessors.colors.textSecondary
        )
    }
}
