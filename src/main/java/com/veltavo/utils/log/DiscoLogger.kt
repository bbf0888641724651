/*
 * Every method hands the call straight to Timber at verbose, warn or error level, so output goes
 * to whichever Timber trees the app has planted. The tagged variants call Timber.tag first, and
 * Timber applies that tag to the next log call only.
 */
package com.veltavo.utils.log

import timber.log.Timber

/**
 * Logging front used by the player, cast and download libraries; writes through Timber.
 */
object DiscoLogger {
    @JvmStatic
    fun logVerbose(message: String) = Timber.v(message)

    @JvmStatic
    fun logWarn(message: String) = Timber.w(message)

    @JvmStatic
    fun logWarnWithTag(tag: String, message: String) = Timber.tag(tag).w(message)

    @JvmStatic
    fun logError(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun logErrorWithMessage(throwable: Throwable, message: String) = Timber.e(throwable, message)

    @JvmStatic
    fun logErrorWithTag(tag: String, throwable: Throwable) = Timber.tag(tag).e(throwable)

    @JvmStatic
    fun logErrorWithTagAndMessage(tag: String, throwable: Throwable, message: String) =
        Timber.tag(tag).e(throwable, message)

    /**
     * Same as logErrorWithTagAndMessage, with the same argument order.
     */
    @JvmStatic
    fun error(tag: String, throwable: Throwable, message: String) = logErrorWithTagAndMessage(tag, throwable, message)
}
