/*
 * Implements SessionTimerRepository by passing each call on to a SessionTimerStore. The timeout
 * calls map to the store's remaining time, and the enabled calls map to its running flag. Only the
 * setters are suspend functions, so the getters run on the caller's thread.
 */
package com.veltavo.plus.business.sessiontimer.data.repository

import com.veltavo.plus.business.sessiontimer.data.api.SessionTimerStore
import com.veltavo.plus.business.sessiontimer.domain.repository.SessionTimerRepository

internal class SessionTimerRepositoryImpl(
    private val datasource: SessionTimerStore,
) : SessionTimerRepository {
    /**
     * The setters go through this accessor and the getters read the field directly, but both reach
     * the same store.
     */
    internal fun getDataSource(): SessionTimerStore = datasource

    override suspend fun setTimeout(remainingTime: Long) {
        getDataSource().saveRemainingTime(remainingTime)
    }

    override fun getTimeout(): Long {
        return datasource.getRemainingTime()
    }

    override fun isTimerEnabled(): Boolean {
        return datasource.isTimerRunning()
    }

    override suspend fun setTimerEnabled(timerState: Boolean) {
        getDataSource().setTimerRunning(timerState)
    }
}
