package com.veltavo.plus.common.iap.domain.usecases

/**
 * Tells whether in-app purchase is offered on this device and market.
 */
interface GetIapEnabledUseCase {
    suspend operator fun invoke(): Boolean

    /** The same answer under the name the account menu calls it by. */
    suspend fun isEnabled(): Boolean = invoke()
}
