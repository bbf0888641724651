/*
 * Video plugin that forwards cast metadata from app metadata to the CastInteractor. onAppMetadata
 * is its only working callback; every other plugin hook, including ads, setup and release, does
 * nothing, and it declares no dependencies.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin

import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.PluginSetup
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Plugin that extracts secondary & primary metadata from appmetadata and sets it on the cast interactor
 */
class CastMetadataPlugin : KoinComponent, Plugin<Any> {
    /**
     * Being lazy, the Koin lookup happens on the first onAppMetadata, not at construction; the
     * interactor comes from this object's own scope when it is a KoinScopeComponent, else from
     * Koin's root scope.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val interactor: CastInteractor by lazy {
        val scope = (this as? KoinScopeComponent)?.scope
            ?: getKoin().scopeRegistry.rootScope
        scope.get<CastInteractor>(qualifier = null, parameters = null)
    }

    override fun attachAds(event: AdsPluginEvent) = Unit

    override fun onAppMetadata(appMetadata: AppMetadata) {
        // Primary and secondary metadata are extracted independently from the same data. Each is
        // pushed only when non-null, primary first, so either can be absent without blocking the
        // other.
        val primaryMetadata = CastMetadataExtractor.extractPrimary(appMetadata.data)
        if (primaryMetadata != null) interactor.updateMetadata(primaryMetadata)

        val secondaryMetadata = CastMetadataExtractor.extractSecondary(appMetadata.data)
        if (secondaryMetadata != null) interactor.updateMetadata(secondaryMetadata)
    }
    override val dependencies: List<PluginEvent> = emptyList()
    override fun load(mediaItem: MediaItem2, appMetadata: AppMetadata) = Unit
    override fun onCastState(castState: CastState) = Unit
    override fun onPlayerEvent(videoPlayerState: PlayerState) = Unit
    override fun onPlaybackEvent(videoMetaData: PlaybackEvent) = Unit
    override fun setup(event: PluginSetup) = Unit
    override fun release() = Unit
}
