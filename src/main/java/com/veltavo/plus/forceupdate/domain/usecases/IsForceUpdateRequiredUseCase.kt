package com.veltavo.plus.forceupdate.domain.usecases

import com.veltavo.plus.forceupdate.domain.repositories.ForceUpdateRepository

/** True when the splash must stop at the update screen. */
class IsForceUpdateRequiredUseCase(private val repository: ForceUpdateRepository) {
    suspend operator fun invoke(): Boolean = repository.isForceUpdateRequired()
}
