package com.veltavo.plus.splash.domain.repositories

/** The SDK's initialisation as the splash use cases ask for it; failures come back inside the Result. */
interface InitialisationRepository {
    suspend fun awaitInitialisation(): Result<Unit>

    suspend fun isInitialised(): Result<Boolean>
}
