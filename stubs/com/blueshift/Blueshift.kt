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

    /** The activity in-app messages would show over; none while no screen takes them. */
    var inAppMessageActivity: android.app.Activity? = null
        private set

    fun registerForInAppMessages(activity: android.app.Activity) {
        inAppMessageActivity = activity
    }

    fun unregisterForInAppMessages(activity: android.app.Activity) {
        if (inAppMessageActivity === activity) inAppMessageActivity = null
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
