package com.veltavo.plus.components.presentation.models.text.downloads

/**
 * Each count-carrying state compares by its count, so QueuedState(3) equals any other QueuedState(3).
 */
sealed class QueueState {
    object IdleState : QueueState()
    data class QueuedState(
        val count: Int
    ) : QueueState()

    data class ExpiredCountState(
        val count: Int
    ) : QueueState()

    data class ExpiringCountState(
        val count: Int
    ) : QueueState()
}
