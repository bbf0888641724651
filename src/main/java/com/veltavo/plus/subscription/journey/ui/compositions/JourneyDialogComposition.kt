/*
 * Draws a full-screen dialog from a JourneyDialogState.Content. A cropped background image from
 * the state's URL sits under a vertical theme gradient. Over these, a centred column pairs fixed
 * labels from string resources with values from the state, then ends in a highlight badge and a
 * button. Nothing here holds its own state, so each render shows only the state passed in.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.veltavo.plus.common.ui.components.images.GlideImage
import com.veltavo.plus.common.ui.components.text.BadgeText
import com.veltavo.plus.common.ui.components.text.Body1
import com.veltavo.plus.common.ui.components.text.Body2
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.subscription.journey.feature.main.R
import com.veltavo.plus.subscription.journey.ui.components.SubscriptionButton
import com.veltavo.plus.subscription.journey.ui.states.JourneyDialogState

/**
 * Needs the Content case of JourneyDialogState, so the caller must resolve the other cases first.
 * Every value shown and the button action come from that object.
 */
@Composable
fun JourneyDialog(
    state: JourneyDialogState.Content,
    onClick: () -> Unit = { }
) {
    // Box stacks its children in order, so the image drawn first sits behind the gradient column
    // drawn second.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // ContentScale.Crop fills the whole box and trims whatever overflows, rather than leaving
        // bars. With crossfade off, the image appears without a fade once it loads.
        GlideImage(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            data = state.imageUrl,
            contentDescription = "",
            contentScale = ContentScale.Crop,
            crossfade = false
        )

        // The background comes before the padding in the chain, so the gradient covers the full
        // screen including the padded edge, while the content is inset by the primary spacing.
        Column(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            AppTheme.colors.gradientStart,
                            AppTheme.colors.gradientEnd,
                        )
                    )
                )
                .padding(
                    AppTheme.dimensions.spacing.primary
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The top padding adds primary spacing above this block. Since the outer column
            // centres it, the text sits lower than true centre by half that amount.
            Column(
                modifier = Modifier
                    .padding(
                        top = AppTheme.dimensions.spacing.primary
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TextComponent(
                    text = stringResource(R.string.journey_dialog_title),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                )

                // The gap after the title uses primary spacing, while the gaps between the later
                // pairs use secondary spacing.
                Spacer(
                    modifier = Modifier.size(
                        AppTheme.dimensions.spacing.primary
                    )
                )

                // Each pair is a label from resources in the secondary text colour above a value
                // from the state in the primary text colour.
                Body2(
                    text = stringResource(R.string.journey_dialog_first_label),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center
                )

                Body1(
                    text = state.firstDetail,
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                )

                Spacer(
                    modifier = Modifier.size(
                        AppTheme.dimensions.spacing.secondary
                    )
                )

                Body2(
                    text = stringResource(R.string.journey_dialog_second_label),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center
                )

                Body1(
                    text = state.secondDetail,
                    color = AppTheme.colors.textPrimary
                )

                Spacer(
                    modifier = Modifier.size(
                        AppTheme.dimensions.spacing.secondary
                    )
                )

                Body2(
                    text = stringResource(R.string.journey_dialog_third_label),
                    color = AppTheme.colors.textSecondary
                )

                // The highlight is held to a single line at 24sp, with its text centred inside a
                // pill coloured with the theme's primary text colour.
                BadgeText(
                    text = state.highlight.displayText,
                    fontSize = 24.sp,
                    pillColor = AppTheme.colors.textPrimary,
                    maxLines = 1,
                    gravity = Gravity.CENTER
                )

                Spacer(
                    modifier = Modifier.size(
                        AppTheme.dimensions.spacing.secondary
                    )
                )

                // The item is arrow's None, the empty Option. The click is wrapped in a lambda
                // that calls state.onButtonClick when pressed.
                SubscriptionButton(
                    text = stringResource(R.string.journey_dialog_button),
                    backgroundColor = AppTheme.colors.buttonContent,
                    item = arrow.core.None,
                    onClick = { state.onButtonClick.invoke() }
                )
            }
        }
    }
}
