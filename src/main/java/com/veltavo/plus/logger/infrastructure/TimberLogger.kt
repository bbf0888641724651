/*
 * Sends PlusLogger calls to Timber: errors and throwables go out at error priority, info messages
 * at debug priority.
 */
package com.veltavo.plus.logger.infrastructure

import com.veltavo.plus.logger.api.PlusLogger

class TimberLogger : PlusLogger {
    override fun logError(t: Throwable, s: String?) {
        timber.log.Timber.e(t, s)
    }

    override fun logThrowable(t: Throwable) {
        timber.log.Timber.e(t)
    }

    override fun logInfo(s: String?) {
        timber.log.Timber.d(s)
    }
}
