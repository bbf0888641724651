package com.veltavo.luna.data.player

import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.templateengine.LunaComponent

/** Turns the video picked in a playlist component into the template item of the playlist player page. */
class PlaylistConverter {
    @Suppress("UNUSED_PARAMETER")
    fun convert(videoId: String, component: LunaComponent): TemplateItem = TemplateItem.Playlist(videoId)
}
