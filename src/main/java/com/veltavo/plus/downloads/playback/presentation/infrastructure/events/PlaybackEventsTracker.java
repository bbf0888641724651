/*
 * Creates a player plugin factory from a Context and records named playback events.
 */
package com.veltavo.plus.downloads.playback.presentation.infrastructure.events;

import android.content.Context;

import com.veltavo.videoplayer.common.plugin.Plugin;

public interface PlaybackEventsTracker
{
    Plugin.PluginFactory<?, ?> createEventPlugin(Context context);

    void trackEvent(String eventName);
}
