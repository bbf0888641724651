package com.veltavo.plus.components.ui.dividers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws a 1 dp full-width line in grey (140, 140, 140) at alpha 30 of 255, about 12% opacity.
 */
@Composable
internal fun Divider(
    modifier: Modifier = Modifier
) {
    Spacer(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(Color(140, 140, 140, 30))
    )
}
