package com.veltavo.plus.feedback.usecases

import com.veltavo.plus.common.profile.domain.usecases.AgeRestrictionUseCase
import com.veltavo.plus.legacy.consent.domain.usecases.ConsentStatusUseCase

/**
 * Check whether we should display Feedback module
 * Feedback is enabled if Consents module is enabled
 * and if the current profile is not age restricted
 */
class FeedbackConsentUseCase(
    private val isConsentsEnabledUseCase: ConsentStatusUseCase,
    private val isAgeRestrictedProfile: AgeRestrictionUseCase
) : ConsentCheckUseCase {

    /**
     * Returns false whenever consents are off or the profile is restricted or unknown.
     */
    override suspend fun isFeedbackEnabled(): Boolean {
        // A failed age restriction lookup counts as restricted
        val isAgeRestricted = isAgeRestrictedProfile.isAgeRestricted().mapCatching { it }.getOrElse { true }
        // The consent check is always made, even when the profile is already restricted.
        val isConsentsEnabled = isConsentsEnabledUseCase()
        // Both consents enabled and an unrestricted profile are required to show the module.
        return isConsentsEnabled && !isAgeRestricted
    }
}
