/*
 * Maps a collection spacing variant to a Dp size read from the current app theme.
 */
package com.veltavo.plus.ui.routers

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.presentation.models.collection.spacing.CollectionSpacing

@Composable
internal fun resolveSpacing(spacing: CollectionSpacing): Dp {
    // Each named variant reads its matching theme spacing token. Any other CollectionSpacing
    // subtype yields 0.dp and so adds no gap.
    return when (spacing) {
        is CollectionSpacing.Large -> AppThemeAccessors.theme().spacing.large
        is CollectionSpacing.Medium -> AppThemeAccessors.theme().spacing.medium
        is CollectionSpacing.Small -> AppThemeAccessors.theme().spacing.small
        is CollectionSpacing.XLarge -> AppThemeAccessors.theme().spacing.xLarge
        else -> 0.dp
    }
}
