/*
 * Tells whether the privacy policy text flag is on, read from the repository's config.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.config.domain.ConfigRepository

class PrivacyPolicyUseCaseImpl(
    private val repository: ConfigRepository
) : EligibilityUseCase {
    /**
     * A missing features block or flag gives success(false), and any failure becomes a new
     * Exception with no cause.
     */
    override suspend fun checkEligibility(): Result<Boolean> =
        repository.getConfig()
            .fold(
                onSuccess = {
                    Result.success(it.features?.showPrivacyPolicyText?.value ?: false)
                },
                onFailure = { Result.failure(Exception()) }
            )
}
