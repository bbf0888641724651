package com.veltavo.plus.offlinesupport.main.usecases

import com.veltavo.plus.offlinesupport.domain.models.LaunchMode
import com.veltavo.plus.offlinesupport.main.repositories.OfflineSupportRepository

/**
 * Tells whether the app runs online or offline; callers use execute() or invoke it directly.
 */
class GetLaunchModeUseCase(private val repository: OfflineSupportRepository) {
    suspend fun execute(): LaunchMode = repository.fetchOfflineContent().launchMode

    suspend operator fun invoke(): LaunchMode = execute()
}
