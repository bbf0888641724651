package com.veltavo.plus.legacy.consent.domain.usecases

/** Whether the user accepted the consent the app's optional modules (feedback) need. */
interface ConsentStatusUseCase {
    suspend fun isConsentAccepted(): Boolean

    suspend operator fun invoke(): Boolean = isConsentAccepted()
}
