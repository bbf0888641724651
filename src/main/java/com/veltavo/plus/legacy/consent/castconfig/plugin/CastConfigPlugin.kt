/*
 * Publishes consent metadata to cast: it registers all publishers with the video feature, then has
 * each emit its initial state, in list order.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin

import com.veltavo.luna.features.videoplugins.VideoPluginsProvider

class CastConfigPlugin(
    private val videoFeature: VideoPluginsProvider,
    private val publishers: List<ConsentMetadataPlugin>,
) : ConfigPublisher {
    override suspend fun publishAll() {
        videoFeature.registerPlugins(publishers)
        publishers.forEach { plugin ->
            plugin.emitInitialState()
        }
    }
}
