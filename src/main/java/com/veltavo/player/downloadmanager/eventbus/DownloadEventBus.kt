/*
 * Carries download events in process: publish suspends while it emits into one shared flow, and
 * getEvents gives collectors that flow.
 */
package com.veltavo.player.downloadmanager.eventbus

import com.veltavo.player.downloadmanager.eventbus.domain.EventFlowSource
import com.veltavo.player.downloadmanager.eventbus.domain.EventPublisher
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach

class DownloadEventBus : EventFlowSource, EventPublisher {

    /**
     * With no replay and no buffer, emit waits for every current collector, and events published
     * with no collector are dropped.
     */
    private val events: MutableSharedFlow<ContentDownloadEvent> = MutableSharedFlow()

    override suspend fun publish(event: ContentDownloadEvent) {
        events.emit(event)
    }

    /**
     * Each call wraps the same flow, so a collector sees only events published after it starts.
     */
    override fun getEvents(): Flow<ContentDownloadEvent> {
        return events.onEach {
            // The message is built but not written anywhere.
            "Emitted DownloadEvent." + it
        }
    }
}
