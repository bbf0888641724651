package com.veltavo.luna.core.models.data

/** What a My List entry holds: a whole show or one episode. */
sealed class FavoriteType {
    object ShowFavoriteType : FavoriteType()
    object EpisodeFavoriteType : FavoriteType()
}
