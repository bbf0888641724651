package com.veltavo.luna.domain.usecases.favorites

import com.veltavo.luna.data.SonicRepository

/** The user's favourites (the content feature takes it; none of its members is called yet). */
class GetFavoritesUseCase(private val sonicRepository: SonicRepository)
