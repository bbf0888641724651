/*
 * Implements AwaitInitialisation by calling the initialisation repository's awaitInitialisation
 * and returning its Result unchanged.
 */
package com.veltavo.plus.splash.domain.usecases

import com.veltavo.plus.splash.domain.repositories.InitialisationRepository

internal class AwaitInitialisationUseCase(
    private val initialisationRepository: InitialisationRepository,
) : AwaitInitialisation {

    override suspend fun awaitInitialisation(): Result<Unit> =
        initialisationRepository.awaitInitialisation()
}
