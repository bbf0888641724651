package com.veltavo.plus.gi.common.usecases

import com.veltavo.plus.gi.common.enums.GiStatus
import com.veltavo.plus.gi.repositories.GiRepository
import kotlinx.coroutines.flow.Flow

/**
 * The results of in-app purchase launchers (the repository's states), as they happen.
 */
class ObserveGlobalIdentityInAppPurchaseUseCase(private val giRepository: GiRepository) {
    operator fun invoke(): Flow<GiStatus> = giRepository.states
}
