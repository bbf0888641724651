/*
 * Exposes initialize, which returns a player plugin factory.
 */
package com.veltavo.plus.downloads.playback.presentation.infrastructure.reporting;

import com.veltavo.videoplayer.common.plugin.Plugin;

public interface PlaybackReporter {

    public Plugin.PluginFactory<?, ?> initialize();
}
