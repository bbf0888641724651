/*
 * Binds a playlist component to its videos view. On bind it passes the component to the pagination
 * controller and the renderer to a TemplateBinder so that binder can resolve playing items, then
 * builds the list models and the playlist model for the widget.
 */
package com.veltavo.plus.ui.components.binders

import com.veltavo.luna.templateengine.BaseComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.mappers.toListVideoModel
import com.veltavo.plus.ui.components.mappers.toPlaylistModel
import com.veltavo.plus.ui.components.utils.ComponentPaginationController
import com.veltavo.plus.ui.components.views.PlaylistVideosView

class PlaylistBinder(
    private val playlistWidget: PlaylistVideosView,
    private val infinitePagination: ComponentPaginationController,
    private val componentRendererProvider: TemplateBinder,
) : BaseComponentBinder<PlaylistVideosView>(playlistWidget) {

    override fun bind(componentRenderer: ComponentRenderer) {
        infinitePagination.bind(componentRenderer.component)
        componentRendererProvider.bind(componentRenderer)
        // Items that map to null are dropped, so each model receives its original item index
        // rather than its position in this list.
        val videoList = componentRenderer.items.mapIndexedNotNull { index, videoContainer ->
            videoContainer.toListVideoModel(componentRenderer, index)
        }
        playlistWidget.submitVideos(videoList)
        playlistWidget.bindPlaylist(
            componentRenderer.toPlaylistModel(),
        )
    }

}
