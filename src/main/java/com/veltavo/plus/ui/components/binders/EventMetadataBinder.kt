/*
 * Shows metadata for the currently playing video in a metadata view. The index LiveData is mapped
 * to the video at that position in the renderer's items, and an observer converts it to a view
 * model and binds it. The renderer is supplied later through bind, so lookups before that yield
 * null.
 */
package com.veltavo.plus.ui.components.binders

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.templateengine.BaseComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.mappers.toVideoModel
import com.veltavo.plus.ui.components.views.player.VideoMetadataView

class EventMetadataBinder(
    lifecycleOwner: LifecycleOwner,
    eventMetadataWidget: VideoMetadataView,
    playingVideoItemIndex: LiveData<Int> = MutableLiveData(0),
    var renderer: ComponentRenderer? = null
) : BaseComponentBinder<VideoMetadataView>(eventMetadataWidget), TemplateBinder {

    init {
        val model: LiveData<Video?> = playingVideoItemIndex.map { pos ->
            return@map renderer?.items?.getOrNull(pos)?.video
        }
        model.observe(lifecycleOwner, EventMetadataObserver(eventMetadataWidget))
    }

    class EventMetadataObserver(
        private val eventMetadataWidget: VideoMetadataView
    ) : Observer<Video?> {
        override fun onChanged(event: Video?) {
            // A null video, or one that toVideoModel can't convert, is skipped, so the widget
            // keeps whatever it last showed.
            event?.let {
                it.toVideoModel()?.let { videoModel -> eventMetadataWidget.bind(videoModel) }
            }
        }
    }

    override fun bind(component: ComponentRenderer) {
        this.renderer = component
    }
}
