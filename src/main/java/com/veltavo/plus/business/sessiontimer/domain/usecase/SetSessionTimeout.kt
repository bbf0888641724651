/*
 * Stores a new session timeout by passing the Long parameter directly to the repository, with no
 * range check here.
 */
package com.veltavo.plus.business.sessiontimer.domain.usecase

import com.veltavo.plus.business.sessiontimer.domain.repository.SessionTimerRepository
import com.veltavo.plus.domain.SuspendUseCase

class SetSessionTimeout(
    val repository: SessionTimerRepository
) : SuspendUseCase<Long, Unit> {
    override suspend fun execute(param: Long) = repository.setTimeout(param)
}
