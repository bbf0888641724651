package com.veltavo.plus.splash.domain.usecases

import com.veltavo.plus.hometerritory.data.HomeTerritoryRepository

/** The user has to pick a home territory while none is saved on the device. */
class IsTerritorySelectionRequiredUseCase(private val repository: HomeTerritoryRepository) {
    suspend operator fun invoke(): Result<Boolean> = runCatching { repository.fetchCachedTerritory().isEmpty() }
}
