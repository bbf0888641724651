/*
 * Implements IsInitialised by passing through the initialisation repository's isInitialised
 * Result<Boolean> unchanged.
 */
package com.veltavo.plus.splash.domain.usecases

import com.veltavo.plus.splash.domain.repositories.InitialisationRepository

internal class IsInitialisedUseCase(
    private val initialisationRepository: InitialisationRepository,
): IsInitialised {

    override suspend fun isInitialised(): Result<Boolean> =
        initialisationRepository.isInitialised()
}
