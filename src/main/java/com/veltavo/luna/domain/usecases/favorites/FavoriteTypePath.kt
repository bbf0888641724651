package com.veltavo.luna.domain.usecases.favorites

import com.veltavo.luna.core.models.data.FavoriteType

/** The backend's name of a favourite's kind, as its favourites calls take it. */
internal val FavoriteType.path: String
    get() = when (this) {
        FavoriteType.ShowFavoriteType -> "shows"
        FavoriteType.EpisodeFavoriteType -> "videos"
    }
