/*
 * Maps each VideoQualitySelection to a localized short label or a longer description, and the Low
 * case resolves to the standard-quality strings.
 */
package com.veltavo.plus.compositions.selectors.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelection

@Composable
internal fun qualityLabel(state: VideoQualitySelection) = when (state) {
    VideoQualitySelection.Auto -> stringResource(id = SelectorStrings.qualityAutoLabel)
    VideoQualitySelection.High -> stringResource(id = SelectorStrings.qualityHighLabel)
    VideoQualitySelection.Low -> stringResource(id = SelectorStrings.qualityStandardLabel)
}

@Composable
internal fun qualityDescription(state: VideoQualitySelection) = when (state) {
    VideoQualitySelection.Auto -> stringResource(id = SelectorStrings.qualityAutoDescription)
    VideoQualitySelection.High -> stringResource(id = SelectorStrings.qualityHighDescription)
    VideoQualitySelection.Low -> stringResource(id = SelectorStrings.qualityStandardDescription)
}
