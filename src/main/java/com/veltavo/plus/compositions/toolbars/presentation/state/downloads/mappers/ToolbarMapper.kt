/*
 * Builds the downloads videos toolbar state from an (id, title) pair, passing in the back and edit
 * click handlers given at construction, which default to no-ops.
 */
package com.veltavo.plus.compositions.toolbars.presentation.state.downloads.mappers

import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsVideosToolbarState
import com.veltavo.plus.kotlin.mapper.Mapper

class ToolbarMapper(private val onBackClicked: () -> Unit = {}, private val onEditClicked: () -> Unit = {}) :
    Mapper<Pair<String, String>, DownloadsVideosToolbarState> {
    override fun map(param: Pair<String, String>): DownloadsVideosToolbarState {
        // The pair is read as id first and title second, so callers must put the values in that
        // order.
        val (id, title) = param
        // Edit mode always starts off here regardless of input; the handlers are still passed
        // through.
        return DownloadsVideosToolbarState(
            id = id,
            title = title,
            isEditEnabled = false,
            onBackClicked = onBackClicked,
            onEditClicked = onEditClicked
        )
    }
}
