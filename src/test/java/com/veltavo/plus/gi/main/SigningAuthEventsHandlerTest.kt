/*
 * SigningAuthEventsHandler holds login and register events in separate queues and releases them
 * through flush calls. The sink records each forwarded id, prefixed by the method used: login
 * events go out as authentication and register events as account. Each flush releases one event in
 * arrival order.
 */
package com.veltavo.plus.gi.main

import com.veltavo.plus.gi.common.GoogleEventSink
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SigningAuthEventsHandlerTest {
    private val sent = mutableListOf<String>()
    private val sink = object : GoogleEventSink {
        override fun onPending(jSONObject: JSONObject) {}
        override fun trackAccountJson(jSONObject: JSONObject) { sent += "account:" + jSONObject.getString("id") }
        override fun trackAuthenticationJson(jSONObject: JSONObject) { sent += "auth:" + jSONObject.getString("id") }
        override fun trackBrowseJson(jSONObject: JSONObject) {}
        override fun trackPurchaseJson(jSONObject: JSONObject) {}
    }

    @Test
    fun eachFlushReleasesTheOldestHeldEventOfItsKind() {
        val handler = SigningAuthEventsHandler(sink)
        // A flush before anything is queued sends nothing; the expected list has no entry for it.
        handler.flushLoginEvent()
        handler.queueLoginEvent(JSONObject().put("id", "login-1"))
        handler.queueLoginEvent(JSONObject().put("id", "logout-2"))
        handler.queueRegisterEvent(JSONObject().put("id", "register-1"))

        handler.flushLoginEvent()
        handler.flushRegisterEvent()
        // This second register flush finds its queue empty and adds nothing. The login queue is
        // unaffected, so the next flush still releases logout-2.
        handler.flushRegisterEvent()
        handler.flushLoginEvent()

        assertEquals(listOf("auth:login-1", "account:register-1", "auth:logout-2"), sent)
    }
}
