package com.veltavo.plus.data.reporting

import android.content.Context
import com.newrelic.agent.android.NewRelic
import com.veltavo.plus.reporting.api.ErrorReporter

/**
 * The app's ErrorReporter: custom events and handled exceptions go to New Relic once start() has
 * started the agent that the companion holder carries.
 */
class ReportingImpl(
    private val context: Context,
    private val companionHolder: ReportingCompanionHolder
) : ErrorReporter {

    private var started = false

    override fun start() {
        val agent = companionHolder.agent ?: return
        if (!started) {
            agent.start(context)
            started = true
        }
    }

    override fun logEvent(eventName: String, map: Map<String, Any?>?) {
        if (started) NewRelic.recordCustomEvent(eventName, attributes(map))
    }

    override fun reportHandledException(throwable: Throwable, map: Map<String, Any?>?) {
        if (started) NewRelic.recordHandledException(throwable, attributes(map))
    }

    private fun attributes(map: Map<String, Any?>?): Map<String, Any> =
        map.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
