/*
 * Reads the current session timeout as a Long directly from the repository, with no conversion or
 * default applied here.
 */
package com.veltavo.plus.business.sessiontimer.domain.usecase

import com.veltavo.plus.business.sessiontimer.domain.repository.SessionTimerRepository
import com.veltavo.plus.domain.UseCase

class GetSessionTimeout(
    val repository: SessionTimerRepository
) : UseCase<Long> {
    override suspend fun execute(): Long = repository.getTimeout()
}
