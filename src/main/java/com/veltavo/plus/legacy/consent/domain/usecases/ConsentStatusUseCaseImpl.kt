package com.veltavo.plus.legacy.consent.domain.usecases

import com.veltavo.plus.legacy.consent.domain.repository.ConsentRepository

/**
 * Use case to expose all the necessary consent data to operate.
 *
 * @property consentsRepository the consents repository to fetch all consent data.
 */
internal class ConsentStatusUseCaseImpl(
    private val consentsRepository: ConsentRepository
) : ConsentStatusUseCase {

    /**
     * It provides the current status of the consent.
     */
    override suspend fun isConsentAccepted(): Boolean {
        // The answer comes straight from the repository on every call, so a change in consent
        // shows up on the next call with nothing cached here.
        return consentsRepository.isConsentAccepted()
    }
}
