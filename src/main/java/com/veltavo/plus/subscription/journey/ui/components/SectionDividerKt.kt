/*
 * Fills all available space with the theme surface color and shows a circular progress indicator
 * centered inside it.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.theme.AppThemeAccessors

/**
 * Full-size surface with a centered progress indicator.
 */
@Composable
public fun SectionDivider() {
    // Arrangement.Center centers the child vertically and CenterHorizontally centers it
    // horizontally, so the indicator sits in the middle of the filled area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppThemeAccessors.colors.surface),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With no progress value passed, this spinner is indeterminate and animates continuously.
        CircularProgressIndicator(
            color = AppThemeAccessors.colors.divider,
        )
    }
}
