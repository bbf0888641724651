/*
 * Combines the player plugin listener and parameter contracts with a single handleEvent entry
 * point that takes an event string.
 */
package com.veltavo.plus.downloads.playback.presentation.infrastructure.events;

import com.veltavo.videoplayer.common.plugin.PlayerParameters;
import com.veltavo.videoplayer.common.plugin.PluginListener;

public interface PlaybackEventHandler
extends PluginListener, PlayerParameters
{
    void handleEvent(String event);
}
