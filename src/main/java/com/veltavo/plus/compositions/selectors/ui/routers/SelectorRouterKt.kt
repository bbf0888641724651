/*
 * Chooses how to draw a selector item from its runtime type. A quality option goes to QualityItem,
 * the current-quality state to QualityRow, and the download-network state to NetworkRow.
 */
package com.veltavo.plus.compositions.selectors.ui.routers

import androidx.compose.runtime.Composable
import com.veltavo.plus.compositions.selectors.presentation.models.SelectorItem
import com.veltavo.plus.compositions.selectors.presentation.models.network.DownloadNetworkSelectorState
import com.veltavo.plus.compositions.selectors.presentation.models.quality.CurrentVideoQualitySelectorState
import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelectorState
import com.veltavo.plus.compositions.selectors.ui.NetworkRow
import com.veltavo.plus.compositions.selectors.ui.QualityItem
import com.veltavo.plus.compositions.selectors.ui.QualityRow

@Suppress("UNCHECKED_CAST", "ComplexMethod")
@Composable
internal fun RenderSelector(
    state: SelectorItem
) {
    // Smart casts pass each typed state on directly. Any other SelectorItem renders nothing
    // instead of failing.
    when (state) {
        is VideoQualitySelectorState -> QualityItem(
            state = state
        )
        is CurrentVideoQualitySelectorState -> QualityRow(
            state = state
        )
        is DownloadNetworkSelectorState -> NetworkRow(
            state = state
        )
        else -> Unit
    }
}
