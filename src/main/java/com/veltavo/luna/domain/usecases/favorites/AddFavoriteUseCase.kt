package com.veltavo.luna.domain.usecases.favorites

import com.veltavo.luna.core.models.data.FavoriteType
import com.veltavo.luna.data.SonicRepository
import io.reactivex.Completable

/** Adds a show or an episode to the user's favourites. */
class AddFavoriteUseCase(private val sonicRepository: SonicRepository) {
    fun execute(favoriteType: FavoriteType, id: String): Completable =
        sonicRepository.addFavorite(favoriteType.path, id)
}
