package com.veltavo.plus.legacy.consent.data

import com.veltavo.plus.legacy.consent.ConsentGroup
import com.veltavo.plus.legacy.consent.ConsentValue
import com.veltavo.plus.legacy.consent.ConsentWrapper
import com.veltavo.plus.legacy.consent.domain.repository.ConsentRepository

/**
 * Consent is accepted when the config turns the consent module (OneTrust) on and the user gave
 * the measurement and performance consent in it.
 */
internal class ConsentRepositoryImpl(
    private val oneTrustConfig: OneTrustConfigDataSource,
    private val consentWrapper: ConsentWrapper,
) : ConsentRepository {
    override suspend fun isConsentAccepted(): Boolean = oneTrustConfig.isEnabled() &&
        consentWrapper.getConsentStatuses().any {
            it.group == ConsentGroup.MEASUREMENT_AND_PERFORMANCE && it.value == ConsentValue.GIVEN
        }
}
