package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.plus.hometerritory.data.HomeTerritoryRepository

/** The user's home territory, or a failure when none is known on this device. */
class GetUserTerritoryUseCase(private val homeTerritoryRepository: HomeTerritoryRepository) {
    suspend fun execute(): Result<String> = runCatching {
        homeTerritoryRepository.fetchTerritory().ifEmpty { error("No territory is known for the user") }
    }

    suspend operator fun invoke(): Result<String> = execute()
}
