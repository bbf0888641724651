/*
 * Draws a thin progress bar for a card from a ProgressState, coloured by the kind of progress: the
 * error colour for live, primary for watched and secondary for in progress.
 */
package com.veltavo.plus.components.ui.progressbars

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.veltavo.plus.components.presentation.models.progress.ProgressState

/** A card's progress bar: the filled share of [progressBar] over a dim track; [ProgressState.Empty] shows none. */
@Composable
fun ProgressBarComponent(modifier: Modifier = Modifier, progressBar: ProgressState) {
    val (fraction, color) = when (progressBar) {
        // Returning here leaves the composable before anything is emitted, so no track is drawn
        // either.
        ProgressState.Empty -> return
        is ProgressState.Live -> progressBar.progress to MaterialTheme.colorScheme.error
        is ProgressState.Watched -> progressBar.progress to MaterialTheme.colorScheme.primary
        is ProgressState.InProgress -> progressBar.progress to MaterialTheme.colorScheme.secondary
    }
    Box(modifier.height(4.dp).background(Color.White.copy(alpha = 0.3f))) {
        // The fill is a share of the track's width, and clamping keeps it inside the track: 1.3
        // fills it and -0.2 leaves it empty.
        Box(Modifier.fillMaxWidth(fraction.coerceIn(0f, 1f)).fillMaxHeight().background(color))
    }
}
