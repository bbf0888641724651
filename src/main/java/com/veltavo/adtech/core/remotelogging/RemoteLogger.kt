package com.veltavo.adtech.core.remotelogging

/** Reports failures of the ad integrations to the app's remote log. */
interface RemoteLogger {
    fun logError(source: String, error: Throwable)
}
