package com.veltavo.plus.siteselection.userpermissions.domain.usecases

import com.veltavo.plus.common.iap.domain.repositories.IapEligibilityRepository

/**
 * A new account is made through an in-app purchase (the identity kit's sign-up is its purchase
 * launcher), so sign-up is allowed in a market where in-app purchase is offered.
 */
class IsSignUpAllowedUseCaseImpl(private val iapEligibility: IapEligibilityRepository) : IsSignUpAllowedUseCase {
    override suspend fun invoke(): Result<Boolean> = runCatching { iapEligibility.isEligible() }
}
