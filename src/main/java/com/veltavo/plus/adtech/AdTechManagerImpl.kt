package com.veltavo.plus.adtech

import com.veltavo.adtech.integrations.luna.SessionMetadata
import com.veltavo.luna.features.videoplugins.VideoPluginsProvider
import com.veltavo.plus.adtech.publishers.AdPublisher
import com.veltavo.plus.adtech.state.AdState
import com.veltavo.plus.adtech.state.AdTechStateStore
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Registers the ad publishers as metadata sources of the player's plugins, and keeps the ad-tech
 * session state (the privacy settings the ad integrations start each playback with) up to date
 * with the changes they report.
 */
class AdTechManagerImpl(
    private val adTechStateProcessor: VideoPluginsProvider,
    private val adTechPublishers: List<AdPublisher<*>>,
    private val dispatcherProvider: DispatcherProvider,
    private val stateStore: AdTechStateStore<SessionMetadata, AdState>,
) : AdTechManager {
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io())
    private var stateJob: Job? = null

    /** A second call starts over: the publishers are reset and registered again. */
    override fun register() {
        stateJob?.cancel()
        adTechPublishers.forEach { it.reset() }
        adTechStateProcessor.registerPlugins(adTechPublishers)
        stateJob = scope.launch {
            adTechPublishers.map { it.observeAdState() }.merge().collect { stateStore.dispatchAction(it) }
        }
    }
}
