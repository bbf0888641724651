/*
 * Converts domain consent options into the client's consent option objects, sends them for the
 * given term, and maps the returned raw consent back into a domain Consent.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.Consent
import com.veltavo.luna.core.models.data.ConsentOption
import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SConsent
import io.reactivex.Single

class UpdateConsentsUseCase(
    private val sonicRepository: SonicRepository
) {
    fun updateConsents(
        termId: String,
        consentOptions: List<ConsentOption>
    ): Single<Consent> {
        // Each option keeps its alias and approval flag, one for one; an empty list is sent as an
        // empty list.
        val sConsentOptions = consentOptions.map { consentOption ->
            SConsent.SConsentOption().apply {
                alias = consentOption.alias()
                approved = consentOption.approved()
            }
        }
        return sonicRepository.updateConsents(termId, sConsentOptions)
            .map { fromConsent(it) }
    }

    private fun fromConsent(it: SConsent) = Consent.from(it)
}
