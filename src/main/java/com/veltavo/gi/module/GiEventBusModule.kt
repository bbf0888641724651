/*
 * Receives JSON event strings from JavaScript and republishes them to native code as JSONObject
 * values on eventBus. Because it is a PublishSubject, subscribers see only events posted after
 * they subscribe. The two mapping helpers pull payload.action out of events of selected types and
 * return null for every other type.
 */
package com.veltavo.gi.module

import com.veltavo.gi.util.GisdkLog
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject

object GiEventBusModule : ReactContextBaseJavaModule() {

    private const val TAG = "GIEventBusModule"

    override fun getName(): String {
        return "GIEventBus"
    }

    private val eventBusSubject = PublishSubject.create<JSONObject>()

    val eventBus: Observable<JSONObject> = eventBusSubject

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun postEvent(event: String): Boolean {
        try {
            val json = JSONObject(event)
            GisdkLog.d(TAG, "posting event: type=${json.optString("type", "")}")
            eventBusSubject.onNext(json)
        } catch (e: JSONException) {
            GisdkLog.e(TAG, "Error coercing GI event to JSONObject", e)
        }
        return true
    }

    fun mapEventToAuthAction(json: JSONObject): String? {
        return if (json.optString("type") == "authentication") {
            // Null when payload is missing or not an object; a payload without action gives an
            // empty string, not null.
            json.optJSONObject("payload")?.optString("action")
        } else {
            null
        }
    }

    fun mapEventToAuthOrPurchaseOrAccountAction(json: JSONObject): String? {
        val type = json.optString("type")
        val isAuthPurchaseAccount =
            type == "authentication" || type == "purchase" || type == "account"
        return if (isAuthPurchaseAccount) {
            // For example {"type":"purchase","payload":{"action":"buy"}} yields "buy", while type
            // "settings" yields null.
            json.optJSONObject("payload")?.optString("action")
        } else {
            null
        }
    }
}
