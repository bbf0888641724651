/*
 * Suspends while the repository removes the item with the given id from continue watching.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

class RemoveFromContinueWatchingUseCase(private val sonicRepository: SonicRepository) {
    suspend fun submit(id: String) = sonicRepository.removeFromContinueWatching(id)
}
