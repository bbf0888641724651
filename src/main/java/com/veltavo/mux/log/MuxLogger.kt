package com.veltavo.mux.log

import com.veltavo.mux.config.MuxAppConfig
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/** The Mux integration's log, tagged with the app's name once [init] has run. */
object MuxLogger {

    private var tag = "Mux"

    val logger = Logger()

    fun init(appConfig: MuxAppConfig) {
        tag = "Mux/${appConfig.appName}"
    }

    fun log(message: String) = logger.d(message)

    /** Also the HTTP log of the Mux API client. */
    class Logger : HttpLoggingInterceptor.Logger {
        fun d(message: String) {
            Timber.tag(tag).d(message)
        }

        override fun log(message: String) = d(message)
    }
}
