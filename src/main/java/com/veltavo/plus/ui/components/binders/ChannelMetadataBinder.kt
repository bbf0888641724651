/*
 * Keeps a player video view showing the channel of the playing item: each playing-index value is
 * looked up in the renderer's items and the channel, null included, is handed to the widget. The
 * renderer arrives later through bind and is read fresh on each lookup.
 */
package com.veltavo.plus.ui.components.binders

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.veltavo.luna.templateengine.BaseComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.views.player.PlayerVideoView

class ChannelMetadataBinder(
    lifecycleOwner: LifecycleOwner,
    channelMetadataWidget: PlayerVideoView,
    playingVideoItemIndex: LiveData<Int> = MutableLiveData(0),
    var renderer: ComponentRenderer? = null
) : BaseComponentBinder<PlayerVideoView>(channelMetadataWidget), TemplateBinder {
    init {
        playingVideoItemIndex.map { index ->
                val item = renderer?.items?.getOrNull(index)
                item?.channel
            }
            .observe(lifecycleOwner) { channel ->
                channelMetadataWidget.bindVideo(channel)
            }
    }

    override fun bind(component: ComponentRenderer) {
        // Only stores the renderer; nothing is recomputed until the index emits again.
        this.renderer = component
    }
}
