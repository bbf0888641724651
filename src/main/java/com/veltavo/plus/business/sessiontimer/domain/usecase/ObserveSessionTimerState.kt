/*
 * Exposes the repository's stream of timer modes as a flow use case that is called like a
 * function.
 */
package com.veltavo.plus.business.sessiontimer.domain.usecase

import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerMode
import com.veltavo.plus.business.sessiontimer.domain.repository.SessionTimerStateRepository
import com.veltavo.plus.domain.FlowUseCase
import kotlinx.coroutines.flow.Flow

class ObserveSessionTimerState(
    private val repository: SessionTimerStateRepository
) : FlowUseCase<SessionTimerMode> {
    /**
     * Returns the repository flow as is; collecting and caching are left to the caller.
     */
    override operator fun invoke(): Flow<SessionTimerMode> = repository.observeSessionState()
}
