/*
 * Binds a playlist player view by converting the component renderer into a playlist model and
 * passing it to the widget on each bind.
 */
package com.veltavo.plus.ui.components.binders

import com.veltavo.luna.templateengine.BaseComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.mappers.toPlaylistModel
import com.veltavo.plus.ui.components.views.PlaylistVideoView

class PlaylistPlayerBinder(
    private val playlistPlayerWidget: PlaylistVideoView
) : BaseComponentBinder<PlaylistVideoView>(playlistPlayerWidget) {

    override fun bind(componentRenderer: ComponentRenderer) {
        playlistPlayerWidget.bindModel(componentRenderer.toPlaylistModel())
    }

}
