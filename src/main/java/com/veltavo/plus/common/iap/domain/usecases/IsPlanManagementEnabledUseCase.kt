package com.veltavo.plus.common.iap.domain.usecases

/**
 * Whether the user may manage (upgrade or change) the plan of a running subscription in the app.
 */
interface IsPlanManagementEnabledUseCase {
    suspend fun execute(): Boolean
}
