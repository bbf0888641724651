/*
 * Draws the journey states that need no plan list: a full-screen progress view, a centred message,
 * the dialog state and the error block shown above a failed plan. Each composable takes plain
 * values or a JourneyState, so the caller chooses which one to draw from the state it holds. All
 * of them read their colours and spacing from AppThemeAccessors, so a theme change reaches every
 * state at once. The progress and message views both fill the screen on the theme background, so
 * either one fully covers whatever was drawn before it.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import com.veltavo.plus.common.ui.components.text.Body1
import com.veltavo.plus.common.ui.components.text.Body2
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel
import com.veltavo.plus.subscription.journey.ui.states.JourneyDialogState
import com.veltavo.plus.subscription.journey.ui.states.JourneyState

/** A purchase in progress: a bar filled to [progress] (0 to 1), or a spinner when it is unknown. */
@Composable
fun JourneyProgressComposition(progress: Float?) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeAccessors.colors.background),
        contentAlignment = Alignment.Center,
    ) {
        // A null progress means the amount is unknown, so an indeterminate spinner turns. Any
        // number goes to the bar, which fills in proportion: 0.25 fills a quarter of its padded
        // width.
        if (progress == null) {
            CircularProgressIndicator(color = AppThemeAccessors.colors.primary)
        } else {
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppThemeAccessors.dimensions.spacing.large),
                color = AppThemeAccessors.colors.primary,
            )
        }
    }
}

/** A plain message in the middle of the screen. */
@Composable
fun JourneyMessageComposition(message: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeAccessors.colors.background),
        contentAlignment = Alignment.Center,
    ) {
        Body1(text = message, color = AppThemeAccessors.colors.textPrimary, textAlign = TextAlign.Center)
    }
}

/** The journey's dialog state: its dialog, whose button also closes it through [onBack]. */
@Composable
fun JourneyDialogComposition(state: JourneyState.DialogState, onBack: () -> Unit) {
    // Content is the only subtype JourneyDialogState declares, so it is the only branch here; a
    // new dialog subtype needs its own branch before it can be drawn.
    when (val dialog = state.dialog) {
        is JourneyDialogState.Content -> JourneyDialog(dialog, onBack)
    }
}

/** The error above a plan: its title and message, dimmed while the plan's button is disabled. */
@Composable
fun renderError(isEnabled: Boolean, errorInfo: ErrorModel?) {
    // With no error, nothing is drawn at all, not even an empty column, so no space opens above
    // the plan.
    errorInfo ?: return
    // The alpha applies to the whole column, so the title and message fade together to 40% while
    // the plan's button is disabled, and show at full opacity otherwise.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppThemeAccessors.dimensions.spacing.large)
            .alpha(if (isEnabled) 1f else 0.4f),
        verticalArrangement = Arrangement.spacedBy(AppThemeAccessors.dimensions.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Body1(text = errorInfo.title, color = AppThemeAccessors.colors.error, textAlign = TextAlign.Center)
        Body2(text = errorInfo.message, color = AppThemeAccessors.colors.textSecondary, textAlign = TextAlign.Center)
    }
}
