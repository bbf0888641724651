/*
 * Fills a PlaylistVideosView with the renderer's items by mapping each one to a ListVideoModel
 * with the shared list mapper. Items the mapper turns into null are dropped, so positions in the
 * submitted list can come before the original item indices. For example, if item 1 of three maps
 * to null, original item 2 ends up at position 1.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.mappers.listVideoModelMapper
import com.veltavo.plus.ui.components.views.PlaylistVideosView

internal class PlaylistWidgetRenderer(private val playlistWidget: PlaylistVideosView) : ComponentViewHolder(playlistWidget) {
    override fun bind(componentRenderer: ComponentRenderer) {
        // Each item's original index is passed to the mapper. A mapper result that is not a
        // ListVideoModel makes the cast throw.
        playlistWidget.submitVideos(
            componentRenderer.items.mapIndexedNotNull { index, item ->
                listVideoModelMapper()(item, componentRenderer, index) as ListVideoModel?
            }
        )
    }
}
