/* Stand-in for the Permutive Android SDK (not served): keeps the identity, the segments and the video
 * sessions with the events tracked in them in memory, so the app's Permutive adapter runs and a test
 * can read what was sent. */
package com.permutive.android

import android.content.Context
import java.util.UUID

class Permutive(val context: Context, val workspaceId: UUID, val apiKey: UUID) {

    var identity: String? = null
        private set

    /** Segment ids assigned to this user; empty until the audience service assigns some. */
    val currentSegments: List<Int> = mutableListOf()

    /** Every video session started, in order. */
    val sessions: MutableList<n> = mutableListOf()

    fun setIdentity(identity: String) {
        this.identity = identity
    }
}

/** Properties of one tracked event. */
class EventProperties private constructor(val values: Map<String, Any?>) {
    class Builder {
        private val values = LinkedHashMap<String, Any?>()

        fun with(key: String, value: Any?): Builder = apply { values[key] = value }

        fun build(): EventProperties = EventProperties(values.toMap())
    }
}

/** A video session: the events tracked in it until it is stopped. */
class n(val durationMs: Long) {
    val events: MutableList<Pair<String, EventProperties>> = mutableListOf()
    var isStopped: Boolean = false
        private set

    /** Tracks one event in this session; ignored once the session is stopped. */
    fun r(eventName: String, properties: EventProperties) {
        if (!isStopped) events += eventName to properties
    }

    fun stop() {
        isStopped = true
    }
}

/** Starts video sessions on a Permutive client. */
class v {
    object a {
        /** Starts a session of [durationMs]; the optional title, URLs and properties are not kept. */
        @Suppress("UNUSED_PARAMETER")
        fun a(
            permutive: Permutive,
            durationMs: Long,
            title: String?,
            url: Any?,
            referrer: Any?,
            properties: EventProperties?,
            defaultsMask: Int,
            marker: Any?,
        ): n = n(durationMs).also { permutive.sessions += it }
    }
}
