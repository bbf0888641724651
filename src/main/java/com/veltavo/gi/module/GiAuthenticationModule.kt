/*
 * Singleton bridge module, exposed to JavaScript as GIAuthenticationBridge, that hands the
 * registry configuration to JS and takes token updates from it. A token pushed from JS is written
 * into the shared configuration and then emitted on userToken. Because userToken is backed by a
 * BehaviorSubject, a native subscriber that arrives late still receives the most recent token at
 * once.
 */
package com.veltavo.gi.module

import com.veltavo.gi.GiRegistry
import com.veltavo.gi.extensions.toWritableNativeMap
import com.veltavo.gi.util.GisdkLog
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

object GiAuthenticationModule : ReactContextBaseJavaModule() {

    private val TAG = "GIAuthenticationModule"

    private fun sendEvent(
        eventName: String,
        params: WritableMap? = null
    ) = reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        .emit(eventName, params)

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getConfig(): WritableMap {
        // Runs synchronously on the JS thread; the map passes through toWritableNativeMap, so only
        // String, Int, enum and null values reach JS.
        return GiRegistry.configuration.toMap().toWritableNativeMap()
    }

    @ReactMethod
    fun setCallbackForLogout(callback: Callback) {
        GisdkLog.d(TAG, "setCallbackForLogout: $callback")
    }

    @ReactMethod
    fun setCallbackForTokenChanged(callback: Callback) {
        GisdkLog.d(TAG, "setCallbackForTokenChanged: $callback")
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun updateToken(newToken: String): Boolean {
        GisdkLog.d(TAG, "UpdateToken")
        // The configuration is updated before onNext, so a subscriber reacting to the new token
        // already finds it in GiRegistry.configuration.
        GiRegistry.configuration.token = newToken
        userTokenSubject.onNext(newToken)
        return true
    }

    fun logout() {
        GisdkLog.d(TAG, "Logout")
    }

    override fun getName(): String {
        return "GIAuthenticationBridge"
    }

    /**
     * Declared below the methods but initialised with the object, before any bridge call can reach
     * updateToken.
     */
    private val userTokenSubject = BehaviorSubject.create<String>()

    val userToken: Observable<String> = userTokenSubject

    override fun getConstants(): MutableMap<String, Any> {
        // Gives JS the logout event name as a module constant.
        return mutableMapOf("EVENT_LOG_OUT" to "event_log_out")
    }
}
