package com.veltavo.plus.ui.components.views

import com.veltavo.luna.core.models.data.FavoriteType

/** The feedback event a My List change of this type is sent under. */
internal fun FavoriteType.toSourceProperty(): String = when (this) {
    FavoriteType.ShowFavoriteType -> "show_my_list"
    FavoriteType.EpisodeFavoriteType -> "episode_my_list"
}
