package com.veltavo.luna.domain.usecases.favorites

import com.veltavo.luna.core.models.data.FavoriteType
import com.veltavo.luna.data.SonicRepository
import io.reactivex.Completable

/** Removes a show or an episode from the user's favourites. */
class RemoveFavoriteUseCase(private val sonicRepository: SonicRepository) {
    fun execute(favoriteType: FavoriteType, id: String): Completable =
        sonicRepository.deleteFavorite(favoriteType.path, id)
}
