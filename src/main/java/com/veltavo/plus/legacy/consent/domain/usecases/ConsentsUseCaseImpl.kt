package com.veltavo.plus.legacy.consent.domain.usecases

import com.veltavo.plus.legacy.consent.domain.repository.ConsentRepository

/**
 * Implementation to expose the necessary consent data.
 */
internal class ConsentsUseCaseImpl(
    private val consentsRepository: ConsentRepository
) : ConsentsUseCase
