/*
 * Ties one PlaybackEventHandler to both incoming event IDs and the event-stream plugin. trackEvent
 * passes IDs to the handler, and createEventPlugin builds a factory that holds the same handler
 * and the player callback, so the plugin and callers of trackEvent share the handler's state.
 */
package com.veltavo.plus.downloads.playback.presentation.infrastructure.events

import android.content.Context
import com.veltavo.android.events.callbacks.PlayerCallback
import com.veltavo.eventstream.plugin.EventStreamPlugin
import com.veltavo.eventstream.plugin.EventStreamPluginFactory
import com.veltavo.eventstream.plugin.EventStreamPluginHolder
import com.veltavo.videoplayer.common.plugin.Plugin

public class MetadataEventsPluginFactory(
    private val playbackMetadataProvider: PlaybackEventHandler,
    private val playerCallback: PlayerCallback
) : PlaybackEventsTracker {
    override fun trackEvent(id: String) {
        playbackMetadataProvider.handleEvent(id)
    }

    override fun createEventPlugin(
        context: Context
    ): Plugin.PluginFactory<EventStreamPluginHolder, EventStreamPlugin> {
        // Builds a new factory on each call; the context is passed through and not kept here.
        return EventStreamPluginFactory(context, playerCallback, playbackMetadataProvider)
    }
}
