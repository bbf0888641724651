/*
 * Renders a plan badge as small, centred label text on a rounded background whose colour comes
 * from the badge's own colour string.
 */
package com.veltavo.plus.subscription.journey.ui.components

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.veltavo.plus.common.ui.components.text.LabelText
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.monetization.subscription.domain.models.PlanBadge

@Composable
public fun SubscriptionBadge(badge: PlanBadge) {
    // badge.color is parsed by Android's Color.parseColor, which throws IllegalArgumentException
    // on text it cannot parse. The background is set before the padding, so the colour fills the
    // padded area around the text.
    LabelText(
        text = badge.text,
        modifier = Modifier
            .background(
                color = Color(android.graphics.Color.parseColor(badge.color)),
                shape = RoundedCornerShape(AppTheme.dimensions.plan.borderRadius),
            )
            .padding(
                horizontal = AppTheme.dimensions.plan.borderRadius,
                vertical = AppTheme.dimensions.plan.contentPadding,
            ),
        fontSize = 10.sp,
        gravity = Gravity.CENTER,
    )
}
