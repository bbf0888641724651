package com.veltavo.plus.components.presentation.models.text.downloads

/**
 * Each count-carrying state compares by its count, so Queued(3) equals any other Queued(3).
 */
sealed class QueueState {
    object IdleState : QueueState()
    data class Queued(
        val queuedCount: Int
    ) : QueueState()

    data class Expired(
        val expiredCount: Int
    ) : QueueState()

    data class Expiring(
        val expiringCount: Int
    ) : QueueState()
}
