/*
 * Holds two reusable composable lambdas: one draws the Material info icon, the other draws a plan
 * info bottom sheet filled with preview data.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable

object PlanInfoIcon {
    val iconContent: @Composable () -> Unit = {
        Icon(Icons.Default.Info, contentDescription = "")
    }

    val planInfoContent: @Composable () -> Unit = {
        PlanInfoBottomSheet(ChoosePlanPreviews.previewModel, { }, false)
    }
}
