/*
 * Shows a season header by reusing SectionHeader with the wrapped section state. It overrides the
 * text with the subtitle resource formatted with the inner title, so the title appears inside that
 * string rather than alone.
 */
package com.veltavo.plus.compositions.headers.ui.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.veltavo.plus.compositions.headers.presentation.models.section.SeasonSectionHeaderState
import com.veltavo.plus.compositions.headers.ui.HeaderResources

@Composable
@Suppress("UnusedReceiverParameter")
internal fun SeasonSectionHeader(
    model: SeasonSectionHeaderState,
    modifier: Modifier = Modifier
) {
    // The outer state's own id and spacing are not used here; only its inner section state is.
    SectionHeader(
        model = model.sectionHeaderState,
        modifier = modifier,
        text = stringResource(
            HeaderResources.subtitleRes, model.sectionHeaderState.title
        )
    )
}
