/*
 * Derives a plan card's focus scale, content colour, border colours and width modifiers from a
 * PlanCardModel or the device type.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.scaledBy

/**
 * Only the focused state uses model.scaleFactor; an unfocused card always gets scale 1f. For
 * example, a factor of 1.05 enlarges only the focused card by 5 percent.
 */
@Composable
internal fun getFocusScaleModifier(
    hasFocus: MutableState<Boolean>,
    model: PlanCardModel,
): Modifier =
    if (hasFocus.value) Modifier.scale(model.scaleFactor) else Modifier.scale(1f)

@Composable
internal fun getContentColor(model: PlanCardModel) =
    if (model.isSelected) {
        AppThemeAccessors.colors.selectedContent
    } else {
        AppThemeAccessors.colors.unselected
    }

/**
 * Both branches return a two-colour list; when unselected the two entries are the same colour, so
 * the pair carries no start-to-end difference.
 */
@Composable
internal fun getBorderColors(model: PlanCardModel) =
    if (model.isSelected) {
        listOf(
            AppThemeAccessors.colors.selectedBorderStart,
            AppThemeAccessors.colors.selectedBorderEnd,
        )
    } else {
        listOf(
            AppThemeAccessors.colors.unselected,
            AppThemeAccessors.colors.unselected,
        )
    }

/**
 * On tablets the card keeps its content height and its width is capped at the plan-card width
 * scaled by 2.8; every other device type fills the available width.
 */
@Composable
internal fun getSizeModifier(platformType: DeviceType) = when (platformType) {
    DeviceType.TABLET -> Modifier.wrapContentHeight()
        .widthIn(max = AppThemeAccessors.dimensions.planCard.width.scaledBy(2.8f))
    else -> Modifier.wrapContentHeight().fillMaxWidth()
}

/**
 * The tablet branch returns the bare Modifier, adding no width rule at all.
 */
@Composable
internal fun getFillModifier(platformType: DeviceType) =
    when (platformType) {
        DeviceType.TABLET -> Modifier
        else -> Modifier.fillMaxWidth()
    }

/**
 * Unlike widthIn in getSizeModifier, requiredWidthIn applies its maximum even if the parent's
 * incoming constraints would allow something else.
 */
@Composable
internal fun getSpacingModifier(platformType: DeviceType) =
    when (platformType) {
        DeviceType.TABLET -> Modifier.requiredWidthIn(
            max = AppThemeAccessors.dimensions.planCard.width.scaledBy(2.8f),
        )
        else -> Modifier.fillMaxWidth()
    }
