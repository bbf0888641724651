/*
 * Holds register events and login/logout events in two separate first-in, first-out queues. When
 * the controller's callbacks ask for a flush, the oldest event of that kind is forwarded to
 * analytics.
 */
package com.veltavo.plus.gi.main

import com.veltavo.plus.gi.common.GoogleEventSink
import org.json.JSONObject
import java.util.ArrayDeque
import java.util.Queue

internal class SigningAuthEventsHandler(
    private val globalIdentityAnalytics: GoogleEventSink
) {

    private val pendingLoginEvents: Queue<JSONObject> = ArrayDeque()
    private val pendingRegisterEvents: Queue<JSONObject> = ArrayDeque()

    fun queueRegisterEvent(event: JSONObject) {
        pendingRegisterEvents.add(event)
    }

    fun queueLoginEvent(event: JSONObject) {
        pendingLoginEvents.add(event)
    }

    /**
     * Each call sends at most one event, the oldest; an empty queue makes it a no-op.
     */
    fun flushRegisterEvent() {
        if (pendingRegisterEvents.isNotEmpty()) {
            val event = pendingRegisterEvents.remove()
            globalIdentityAnalytics.trackAccountJson(event)
        }
    }

    fun flushLoginEvent() {
        if (pendingLoginEvents.isNotEmpty()) {
            val event = pendingLoginEvents.remove()
            globalIdentityAnalytics.trackAuthenticationJson(event)
        }
    }
}
