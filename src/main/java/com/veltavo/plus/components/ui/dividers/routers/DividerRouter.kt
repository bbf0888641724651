/*
 * Picks the composable for a LineDivider model, drawing the default Divider when the model is a
 * LineDividerState.
 */
package com.veltavo.plus.components.ui.dividers.routers

import androidx.compose.runtime.Composable
import com.veltavo.plus.components.presentation.models.dividers.LineDivider
import com.veltavo.plus.components.presentation.models.dividers.models.LineDividerState
import com.veltavo.plus.components.ui.dividers.Divider

@Composable
internal fun DividerRouter(state: LineDivider) {
    // A new LineDivider subtype needs its own branch here before it can be drawn.
    when (state) {
        is LineDividerState -> Divider()
    }
}
