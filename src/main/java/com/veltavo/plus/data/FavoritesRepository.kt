package com.veltavo.plus.data

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.data.FavoriteType
import io.reactivex.Completable

/**
 * The user's favourites (my list), kept by the backend through the SDK's content feature.
 */
class FavoritesRepository(private val lunaSdk: LunaSdk) {
    fun addFavorite(id: String, favoriteType: FavoriteType): Completable =
        lunaSdk.contentFeature().addFavorite(favoriteType, id)

    fun removeFavorite(id: String, favoriteType: FavoriteType): Completable =
        lunaSdk.contentFeature().removeFavorite(favoriteType, id)
}
