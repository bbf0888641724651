package com.veltavo.plus.legacy.consent.castconfig.plugin

/** Publishes the user's consent configuration to the player's plugins (for a cast session). */
interface ConfigPublisher {
    suspend fun publishAll()
}
