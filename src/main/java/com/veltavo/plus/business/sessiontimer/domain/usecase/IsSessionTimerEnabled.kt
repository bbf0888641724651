/*
 * Asks the repository whether the session timer is switched on and returns that answer unchanged.
 */
package com.veltavo.plus.business.sessiontimer.domain.usecase

import com.veltavo.plus.business.sessiontimer.domain.repository.SessionTimerRepository
import com.veltavo.plus.domain.UseCase

class IsSessionTimerEnabled(
    val repository: SessionTimerRepository
) : UseCase<Boolean> {
    override suspend fun execute(): Boolean = repository.isTimerEnabled()
}
