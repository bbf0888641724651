/*
 * Holds two progress views: a centred spinner for a loading screen, and a linear bar for how much
 * of a video has been watched. Both use the app theme's primary colour.
 */
package com.veltavo.plus.components.ui.progressbars

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.presentation.models.progress.ProgressState

/** A screen that is loading: a spinner centred in the space given. */
@Composable
fun LoadingProgressBar(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The test tag lets UI tests find the spinner.
        CircularProgressIndicator(Modifier.testTag("LOADING_PROGRESS_BAR"), color = AppThemeAccessors.colors.primary)
    }
}

/** The watched part of a video under its image; Empty draws nothing. */
@Composable
fun progressBar(modifier: Modifier = Modifier, progress: ProgressState) {
    // Every non-empty state supplies its progress the same way, so, unlike ProgressBarComponent,
    // all of them draw in one colour.
    val value = when (progress) {
        is ProgressState.Live -> progress.progress
        is ProgressState.Watched -> progress.progress
        is ProgressState.InProgress -> progress.progress
        ProgressState.Empty -> return
    }
    // The value is clamped to 0..1 before drawing, so 0.45 fills 45% of the 3 dp bar over the
    // muted track.
    LinearProgressIndicator(
        progress = value.coerceIn(0f, 1f),
        modifier = modifier.fillMaxWidth().height(3.dp),
        color = AppThemeAccessors.colors.primary,
        backgroundColor = AppThemeAccessors.colors.muted,
    )
}
