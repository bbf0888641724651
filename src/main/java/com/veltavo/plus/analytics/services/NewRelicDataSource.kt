package com.veltavo.plus.analytics.services

import com.veltavo.plus.reporting.api.ErrorReporter

/**
 * Records timing events (app start time) as custom events of the app's reporter (New Relic).
 */
class NewRelicDataSource(private val errorReporter: ErrorReporter) {

    fun recordEvent(eventName: String, params: Map<String, Any>) {
        errorReporter.logEvent(eventName, params)
    }
}
