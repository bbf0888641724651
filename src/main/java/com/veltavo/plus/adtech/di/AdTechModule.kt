package com.veltavo.plus.adtech.di

import com.veltavo.adtech.integrations.luna.SessionMetadata
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.features.videoplugins.VideoPluginsProvider
import com.veltavo.plus.adtech.state.AdState
import com.veltavo.plus.adtech.state.AdTechStateStore
import com.veltavo.plus.adtech.state.SessionMetadataStore
import org.koin.dsl.module

/**
 * The ad-tech state store (one for the app: the ad integrations read the session from it, the
 * publishers update it) and the SDK's video plugins, which take the publishers' metadata.
 */
val adTechModule = module {
    single<AdTechStateStore<SessionMetadata, AdState>> { SessionMetadataStore() }
    single<VideoPluginsProvider> { get<LunaSdk>().videoPlugins }
}
