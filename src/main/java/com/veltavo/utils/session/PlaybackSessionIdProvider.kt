package com.veltavo.utils.session

import com.veltavo.utils.idgenerator.IdGenerator
import com.veltavo.utils.idgenerator.UuidGenerator

/**
 * Hands out the id of the current playback session; a new session gets a new id.
 */
class PlaybackSessionIdProvider(private val idGenerator: IdGenerator = UuidGenerator()) {
    private var sessionId: String? = null

    fun generateSessionId(): String = idGenerator.generateId().also { sessionId = it }

    fun getSessionId(): String? = sessionId
}
