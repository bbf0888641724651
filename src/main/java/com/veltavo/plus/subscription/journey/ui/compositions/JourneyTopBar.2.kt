/*
 * Draws a full-width header row with an optional single-line title and a back button. The title
 * comes from an Arrow Option: None omits the text, while the back button is always placed and
 * showBack is passed through as its enabled flag.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import arrow.core.Option

import com.veltavo.plus.common.ui.components.text.BadgeText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.subscription.journey.ui.components.BackButton

@Composable
fun renderTopBar(
    title: Option<String>,
    showBack: Boolean,
    onBackClicked: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // orNull gives the wrapped string for Some and null for None, so a missing title draws
        // nothing rather than an empty badge.
        val titleText = title.orNull()
        if (titleText != null) {
            BadgeText(
                text = titleText,
                modifier = Modifier.align(Alignment.TopCenter),
                fontSize = 32.sp,
                textColor = AppThemeAccessors.color.primaryText,
                maxLines = 1,
            )
        }
        // The button is emitted after the title, so where the two overlap inside the Box it is
        // drawn on top.
        BackButton(
            modifier = Modifier.align(Alignment.TopStart),
            isBackEnabled = showBack,
            onBack = onBackClicked
        )
    }
}
