package com.veltavo.plus.siteselection.userpermissions.domain.usecases

/**
 * Whether a new account may be created in the user's market; a failure when that can't be told.
 */
interface IsSignUpAllowedUseCase {
    suspend operator fun invoke(): Result<Boolean>

    /** The same answer under the name the account menu calls it by. */
    suspend fun isAllowed(): Result<Boolean> = invoke()
}
