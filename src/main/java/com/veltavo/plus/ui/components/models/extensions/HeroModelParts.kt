package com.veltavo.plus.ui.components.models.extensions

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.presentation.heroes.models.HeroModel

/** The video a hero plays, as its titles read it: its id, its title and its episode's title. */
internal class HeroVideo(val id: String?, val title: String, val episodeTitle: String?)

/** The show a hero belongs to, by name. */
internal class HeroShow(val name: String)

/**
 * The hero's video: the episode a secondary hero carries as its data, else the item's video or its
 * show's next episode; the titles come from the hero's info.
 */
internal val HeroModel.video: HeroVideo
    get() = HeroVideo(
        id = (data as? Video)?.id ?: item?.video?.id ?: item?.channel2?.video?.id,
        title = info?.title.orEmpty(),
        episodeTitle = info?.episodeTitle,
    )

internal val HeroModel.show: HeroShow
    get() = HeroShow(item?.channel2?.name ?: item?.show?.name ?: info?.title.orEmpty())
