package com.veltavo.plus.subscription.journey.ui.compositions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import arrow.core.Option
import com.veltavo.plus.common.ui.components.text.BadgeText
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.multipliedBy
import com.veltavo.plus.subscription.journey.feature.main.R
import com.veltavo.plus.subscription.journey.ui.components.BackButton

/**
 * Top bar with the logo centred across the full width, the title (when there is one) over it, and
 * the back button laid over its start edge.
 */
@Composable
fun JourneyTopBar(
    title: Option<String>,
    showBack: Boolean,
    onBackClicked: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Logo height is three times the secondary spacing, so it scales with the theme's
        // dimensions.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .height(
                    AppTheme.dimensions.spacing
                        .secondary
                        .multipliedBy(3f)
                ),
            painter = painterResource(R.drawable.journey_logo),
            contentDescription = null
        )

        // The title is held to one line at the top centre, over the logo.
        title.orNull()?.let { titleText ->
            BadgeText(
                text = titleText,
                modifier = Modifier.align(Alignment.TopCenter),
                fontSize = 32.sp,
                textColor = AppTheme.colors.primaryText,
                maxLines = 1,
            )
        }

        // Declared after the image, so the back button draws on top of the logo; showBack only
        // sets whether it is active.
        BackButton(
            modifier = Modifier.align(Alignment.TopStart),
            enabled = showBack,
            onBackClicked = onBackClicked
        )
    }
}
