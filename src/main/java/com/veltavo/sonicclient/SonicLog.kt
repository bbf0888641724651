package com.veltavo.sonicclient

import android.util.Log

/**
 * Logger the Sonic client writes its debug lines and backend error reports to.
 */
interface SonicLog {
    fun d(tag: String, message: String)

    fun e(tag: String, message: String, throwable: Throwable? = null)
}

/**
 * Used when the caller hands no logger to the client: writes to the Android log.
 */
object DefaultSonicLog : SonicLog {
    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
