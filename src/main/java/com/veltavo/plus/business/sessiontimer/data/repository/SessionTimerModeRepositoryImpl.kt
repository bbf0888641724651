/*
 * Exposes the mediator's stream of session timer modes through the SessionTimerStateRepository
 * interface. The only change it makes is flowOn with the provider's io dispatcher. Work upstream
 * of this point therefore runs on that dispatcher, while collectors keep their own context.
 */
package com.veltavo.plus.business.sessiontimer.data.repository

import com.veltavo.plus.business.sessiontimer.data.mediators.SessionTimerMediator
import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerMode
import com.veltavo.plus.business.sessiontimer.domain.repository.SessionTimerStateRepository
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

internal class SessionTimerModeRepositoryImpl(
    private val sessionTimerModeMediator: SessionTimerMediator,
    private val dispatcherProvider: DispatcherProvider,
) : SessionTimerStateRepository {

    override fun observeSessionState(): Flow<SessionTimerMode> {
        return sessionTimerModeMediator.observeSessionState().flowOn(dispatcherProvider.io)
    }
}
