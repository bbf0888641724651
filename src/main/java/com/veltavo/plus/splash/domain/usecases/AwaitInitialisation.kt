package com.veltavo.plus.splash.domain.usecases

/** Suspends until the initialisation has finished (AwaitInitialisationUseCase). */
interface AwaitInitialisation {
    suspend fun awaitInitialisation(): Result<Unit>
}
