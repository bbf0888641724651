/*
 * Static logger gate: each level method forwards to log, which drops the message unless logging is
 * enabled and its level is at least logLevel, then prefixes it with "[GISDK] ".
 */
package com.veltavo.gi.util

import android.util.Log

internal class GisdkLog {

    companion object {

        private var isLoggingEnabled = false
        private var logLevel = Log.VERBOSE

        fun v(tag: String, msg: String, tr: Throwable? = null) {
            log(Log.VERBOSE, tag, msg, tr)
        }

        fun d(tag: String, msg: String, tr: Throwable? = null) {
            log(Log.DEBUG, tag, msg, tr)
        }

        fun i(tag: String, msg: String, tr: Throwable? = null) {
            log(Log.INFO, tag, msg, tr)
        }

        fun w(tag: String, msg: String, tr: Throwable? = null) {
            log(Log.WARN, tag, msg, tr)
        }

        fun e(tag: String, msg: String, tr: Throwable?) {
            log(Log.ERROR, tag, msg, tr)
        }

        fun isEnabled() = isLoggingEnabled
        fun getLevel() = logLevel

        private fun log(logLevel: Int, tag: String, msg: String, tr: Throwable?) {
            if (!isEnabled()) return
            // Android level constants rise from VERBOSE to ERROR, so with logLevel at WARN a DEBUG
            // call returns here while an ERROR call passes.
            if (logLevel < getLevel()) return

            val logMessage = "[GISDK] " + msg
            when (logLevel) {
                Log.ERROR -> Log.e(tag, logMessage, tr)
            }
        }
    }
}
