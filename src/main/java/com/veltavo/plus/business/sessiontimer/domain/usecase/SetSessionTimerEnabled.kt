/*
 * Switches the session timer on or off by forwarding the Boolean parameter to the repository, with
 * no check made here.
 */
package com.veltavo.plus.business.sessiontimer.domain.usecase

import com.veltavo.plus.business.sessiontimer.domain.repository.SessionTimerRepository
import com.veltavo.plus.domain.SuspendUseCase

class SetSessionTimerEnabled(
    val repository: SessionTimerRepository
) : SuspendUseCase<Boolean, Unit> {
    override suspend fun execute(param: Boolean) = repository.setTimerEnabled(param)
}
