/*
 * Passes an add-favorite request straight to FavoritesRepository and returns its Completable
 * unchanged, with no validation or scheduling of its own.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.FavoriteType
import com.veltavo.plus.data.FavoritesRepository
import io.reactivex.Completable

class AddFavoriteUseCase(
    private val favoritesRepository: FavoritesRepository
) {

    fun addFavorite(id: String, favoriteType: FavoriteType): Completable =
        favoritesRepository.addFavorite(id, favoriteType)
}
