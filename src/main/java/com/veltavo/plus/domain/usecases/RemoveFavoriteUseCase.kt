/*
 * Passes a remove-favorite request straight to FavoritesRepository and returns its Completable
 * unchanged, with no validation or scheduling of its own.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.FavoriteType
import com.veltavo.plus.data.FavoritesRepository
import io.reactivex.Completable

class RemoveFavoriteUseCase(
    private val favoritesRepository: FavoritesRepository
) {

    fun removeFavorite(id: String, favoriteType: FavoriteType): Completable =
        favoritesRepository.removeFavorite(id, favoriteType)
}
