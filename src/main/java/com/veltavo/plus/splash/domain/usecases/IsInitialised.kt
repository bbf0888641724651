package com.veltavo.plus.splash.domain.usecases

/** Whether the initialisation has finished (IsInitialisedUseCase). */
interface IsInitialised {
    suspend fun isInitialised(): Result<Boolean>
}
