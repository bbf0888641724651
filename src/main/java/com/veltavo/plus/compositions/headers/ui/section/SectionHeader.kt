/*
 * Draws a section header as a fixed-height row holding a single line of header-styled text.
 * Callers may pass a text that replaces the model's title.
 */
package com.veltavo.plus.compositions.headers.ui.section

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.compositions.headers.presentation.models.section.SectionHeaderState

@Composable
@Suppress(
    "UnusedReceiverParameter",
    "MagicNumber"
)
internal fun SectionHeader(
    model: SectionHeaderState,
    modifier: Modifier = Modifier,
    text: String? = null
) {
    val dimens = AppTheme.dimensions.compositions.header
    // The height comes from the shared theme header dimensions and is added to the caller's
    // modifier.
    val outerModifier = modifier.height(dimens.height)
    Row(
        modifier = outerModifier
    ) {
        // Any non-null text, such as the formatted subtitle from SeasonSectionHeader, replaces
        // model.title; with the default null, the title is shown.
        TextComponent(
            text = text ?: model.title,
            style = AppTheme.typography.headerText
        )
    }
}
