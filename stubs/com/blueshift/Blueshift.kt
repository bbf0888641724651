package com.blueshift

import android.content.Context

/**
 * Stand-in for the Blueshift marketing SDK (not served by any registry reachable here): one
 * instance per process, as the SDK's getInstance gives; it keeps the identified customer and the
 * events tracked in memory, since no marketing server exists here.
 */
class Blueshift private constructor(val context: Context) {
    var customerId: String? = null
        private set

    private val events = mutableListOf<String>()

    val trackedEvents: List<String>
        get() = synchronized(events) { events.toList() }

    fun identifyUser(customerId: String?) {
        this.customerId = customerId
    }

    fun trackEvent(name: String) {
        synchronized(events) { events += name }
    }

    companion object {
        @Volatile
        private var instance: Blueshift? = null

        @JvmStatic
        fun getInstance(context: Context): Blueshift =
            instance ?: synchronized(this) {
                instance ?: Blueshift(context.applicationContext ?: context).also { instance = it }
            }
    }
}
