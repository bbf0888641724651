/*
 * Supplies the player's progress plugin factory, wiring the injected ProgressSaver into a
 * ProgressReporter factory so that the positions the plugin reports reach the saver.
 */
package com.veltavo.plus.downloads.playback.presentation.infrastructure.reporting

import com.veltavo.progress.ProgressPlugin
import com.veltavo.progress.ProgressReporter
import com.veltavo.progress.ProgressSaver
import com.veltavo.videoplayer.common.plugin.Plugin

public class ProgressReportingPluginFactory(
    private val progressReportUseCase: ProgressSaver
) : PlaybackReporter {
    override fun initialize(): Plugin.PluginFactory<ProgressPlugin.Holder, ProgressPlugin> {
        return ProgressPlugin.ProgressPluginFactory(ProgressReporter.Factory(progressReportUseCase))
    }
}
