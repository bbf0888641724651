/*
 * Renders a plan badge as small centred text on a rounded, filled background whose colour comes
 * from the badge's colour string.
 */
package com.veltavo.plus.subscription.journey.ui.components

import android.graphics.Color as AndroidColor
import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.veltavo.plus.common.ui.components.text.BadgeText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.monetization.subscription.domain.models.PlanBadge

/**
 * Android's colour parser throws IllegalArgumentException when badge.color is not a colour string
 * it accepts, so a malformed badge colour fails here rather than falling back to a default.
 */
@Composable
internal fun PlanCardBadge(badge: PlanBadge) {
    // The background is applied before the padding, so the fill and rounded corners cover the
    // padded area and the text sits inset inside the coloured shape.
    BadgeText(
        text = badge.text,
        modifier =
            Modifier.background(
                Color(AndroidColor.parseColor(badge.color)),
                RoundedCornerShape(AppThemeAccessors.dimensions.badge.cornerRadius),
            ).padding(
                AppThemeAccessors.dimensions.badge.horizontalPadding,
                AppThemeAccessors.dimensions.badge.verticalPadding,
            ),
        fontSize = 12.sp,
        gravity = Gravity.CENTER,
    )
}
