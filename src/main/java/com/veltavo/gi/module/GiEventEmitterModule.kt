/*
 * Sends events from native code to JavaScript. setContext must run first to store a React context,
 * and emit converts the optional argument map and sends it through the device event emitter.
 */
package com.veltavo.gi.module

import com.veltavo.gi.extensions.toWritableNativeMap
import com.veltavo.gi.util.GisdkLog
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.modules.core.DeviceEventManagerModule

object GiEventEmitterModule : ReactContextBaseJavaModule() {
    override fun getName(): String {
        return "GIEventEmitter"
    }

    private var reactContext: ReactApplicationContext? = null

    private val TAG = "GiReactNativeApplication"

    fun emit(eventName: String, args: Map<String, Any?>? = null) {
        // A missing context makes the chain null and only a warning is logged; a null args map
        // emits the event with no payload.
        reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, args?.toWritableNativeMap())
            ?: GisdkLog.w(TAG, "Unable to sent JS event")
    }

    fun setContext(
        context: ReactApplicationContext
    ): GiEventEmitterModule {
        reactContext = context
        // Returns the singleton so the call can be chained where a module instance is expected.
        return GiEventEmitterModule
    }
}
