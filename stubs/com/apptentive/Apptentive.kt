package com.apptentive

import android.app.Application
import android.content.Context

/**
 * Stand-in for the Apptentive feedback SDK (not served by any registry reachable here). It keeps
 * what the app hands it: whether it was registered, and the events engaged since, in order. An
 * event is taken only once registered, as the service would drop it otherwise; no survey is ever
 * shown, since no feedback server exists here.
 */
object Apptentive {
    @Volatile
    var registeredWith: Application? = null
        private set

    private val engaged = mutableListOf<String>()

    val engagedEvents: List<String>
        get() = synchronized(engaged) { engaged.toList() }

    fun register(application: Application) {
        registeredWith = application
    }

    /** Records [event]; false when nothing is registered yet. */
    fun engage(context: Context, event: String): Boolean {
        if (registeredWith == null) return false
        synchronized(engaged) { engaged += event }
        return true
    }
}
