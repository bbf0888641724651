package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ContentItem
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.common.jip.isJipChannel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.video.models.VideoContent
import com.veltavo.plus.ui.components.models.LunaComponentModel
import com.veltavo.plus.ui.components.models.PlayerHeroModel

// The mappers of ItemMappers under the names their callers use.

fun getVideoContentMapper(): ContentItem.() -> VideoContent = videoContentMapper

/** Maps a video to its list row. */
fun getListVideoModelMapper(): (Video) -> ListVideoModel = clipVideoMapper

/** Maps the player's video to its list row, for its ratings. */
fun getPlayerModelMapper(): (Video) -> ListVideoModel = clipVideoMapper

val videoToListVideoMapper: (Video) -> ListVideoModel = clipVideoMapper

/** Maps a collection item of a renderer to a video row. */
fun listVideoModelMapper(): (CollectionItem, ComponentRenderer?, Int) -> ListVideoModel = videoItemMapper

/** The hero model of a player component, sized to the given collapsed height. */
fun mapToPlayerHeroModel(item: CollectionItem, collapsedHeight: Int?): PlayerHeroModel? =
    item.toPlayerHeroModel(collapsedHeight)

/**
 * The display options of a content grid: the title is hidden (and the side padding dropped) when the
 * grid lists live (JIP) channels.
 */
fun componentModelMapper(): (LunaComponent) -> LunaComponentModel = { component ->
    LunaComponentModel(shouldHideTitleForJip = component.componentItems.any { it.channel.isJipChannel() })
}
