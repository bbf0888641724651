/*
 * Renders the subscription journey screen for an error state. It is a scrollable column holding an
 * error block, a header, one non-interactive plan card, optional offer text, price text and a
 * subscribe button. Every value comes from the JourneyState.ErrorState passed in. The only action
 * wired up is the button, which receives state.onButtonClicked and state.isEnabled. Widths and
 * alignment switch on state.deviceType, with tablets handled apart from every other device type.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.common.ui.components.text.BadgeText
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.scaleDp
import com.veltavo.plus.subscription.journey.feature.main.ChoosePlanStrings
import com.veltavo.plus.subscription.journey.ui.components.PlanCardItem
import com.veltavo.plus.subscription.journey.ui.components.PlanCardModel
import com.veltavo.plus.subscription.journey.ui.components.SectionDivider
import com.veltavo.plus.subscription.journey.ui.components.SubscriptionButton
import com.veltavo.plus.subscription.journey.ui.components.getFillModifier
import com.veltavo.plus.subscription.journey.ui.components.getSpacingModifier
import com.veltavo.plus.subscription.journey.ui.states.JourneyState

/**
 * Apart from the scroll position, the function keeps no state of its own. Recomposing with a new
 * ErrorState redraws everything from that object.
 */
@Composable
fun renderJourney(
    state: JourneyState.ErrorState,
) {
    // rememberScrollState keeps the offset across recompositions, so a state change does not jump
    // the content back to the top.
    val scrollState = rememberScrollState()

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // background comes before verticalScroll, so the colour is drawn on the fixed viewport
        // rather than moving with the scrolled children.
        Column(
            modifier = Modifier
                .background(AppThemeAccessors.color.background)
                .verticalScroll(scrollState)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(AppThemeAccessors.dimens.spacing.defaultPadding))
            // The error block sits outside the inner column, so it gets none of that column's
            // horizontal padding.
            renderError(
                state.isEnabled,
                state.errorInfo,
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = AppThemeAccessors.dimens.spacing.defaultPadding)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The header width is capped by what scaleDp derives from contentWidthUnit and
                // 2.8f, with no minimum. Tablets centre the header, and every other device type
                // aligns it to the start edge; for example, a phone gets Alignment.Start.
                TextComponent(
                    stringResource(ChoosePlanStrings.headerText),
                    Modifier
                        .padding(top = AppThemeAccessors.dimens.spacing.titleTopPadding)
                        .widthIn(
                            Dp.Unspecified,
                            scaleDp(AppThemeAccessors.dimens.spacing.contentWidthUnit, 2.8f)
                        )
                        .align(
                            when (state.deviceType) {
                                DeviceType.TABLET -> Alignment.CenterHorizontally
                                else -> Alignment.Start
                            }
                        ),
                    AppThemeAccessors.color.primaryText,
                )
                // The card is for display only. isSelected is fixed to true, the click and focus
                // callbacks do nothing, isInteractive is false and scaleFactor stays 1f, so only
                // state.planCard and state.icons change what it shows.
                PlanCardItem(
                    model = PlanCardModel(
                        card = state.planCard,
                        isSelected = true,
                        planCardClicked = {},
                        onFocusChanged = {},
                        scaleFactor = 1f,
                        isInteractive = false,
                        showCenteredText = state.icons
                    ),
                    modifier = getFillModifier(state.deviceType)
                        .padding(
                            start = AppThemeAccessors.dimens.listSpacing.listItemBigSpacing,
                            top = AppThemeAccessors.dimens.listSpacing.listItemSpacing
                        ),
                )
                // The offer text and its spacer appear only for a non-empty offerText. An empty
                // string leaves no gap, so the price sits one smallPadding below the card.
                if (state.planCard.offerText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(AppThemeAccessors.dimens.spacing.smallPadding))
                    BadgeText(
                        text = state.planCard.offerText,
                        modifier = getSpacingModifier(state.deviceType)
                            .focusable(enabled = false),
                        fontSize = 14.sp,
                        textColor = AppThemeAccessors.color.activeColor,
                        textAlignment = Gravity.START,
                    )
                }
                Spacer(modifier = Modifier.height(AppThemeAccessors.dimens.spacing.smallPadding))
                // focusable(enabled = false) means this modifier adds no focus target, which keeps
                // the price text out of the focus order.
                BadgeText(
                    text = state.planCard.priceText,
                    modifier = getSpacingModifier(state.deviceType)
                        .focusable(enabled = false),
                    fontSize = 14.sp,
                    textColor = AppThemeAccessors.color.secondaryText,
                    textAlignment = Gravity.START,
                )
                Spacer(modifier = Modifier.height(AppThemeAccessors.dimens.spacing.smallPadding))
                // On tablets the button is capped at the same width as the header. Other devices
                // stretch it across the full width left inside the horizontal padding.
                val buttonModifier = when (state.deviceType) {
                    DeviceType.TABLET -> Modifier
                        .widthIn(
                            Dp.Unspecified,
                            scaleDp(AppThemeAccessors.dimens.spacing.contentWidthUnit, 2.8f)
                        )
                    else -> Modifier.fillMaxWidth()
                }
                // The button receives the plan card along with the click handler. Its enabled flag
                // is the same isEnabled value passed to renderError above.
                SubscriptionButton(
                    stringResource(ChoosePlanStrings.buttonText),
                    AppThemeAccessors.color.mainColor,
                    state.planCard,
                    state.onButtonClicked,
                    buttonModifier,
                    state.isEnabled
                )
            }
        }
        // Drawn over the scrollable content
        if (state.showDivider) {
            // As a later child of the outer Box, it lies outside verticalScroll, so it keeps its
            // position while the column scrolls.
            SectionDivider()
        }
    }
}
