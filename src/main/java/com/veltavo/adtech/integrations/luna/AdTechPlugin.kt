/*
 * Bridges the player's plugin calls to the ad core. Each load releases the previous item's
 * CoreModule, resets the started and paused flags and starts a new core with the session metadata
 * read at that moment. Player states then pass through a small state machine that yields at most
 * one playback event per state change, and send builds each event's timeline and stream type from
 * the loaded item's metadata.
 */
package com.veltavo.adtech.integrations.luna

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.PlaybackPosition
import com.veltavo.adtech.core.models.PlaybackInitiator
import com.veltavo.adtech.core.models.StreamType
import com.veltavo.adtech.core.modules.CoreModule
import com.veltavo.adtech.core.modules.events.PlaybackEvent
import com.veltavo.adtech.core.modules.events.PlaybackTimeline
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.NextTrigger
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.PluginSetup
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import java.util.concurrent.TimeUnit
import com.veltavo.videoplayer.common.core.PlaybackEvent as PlayerPlaybackEvent

/**
 * The player plugin of the ad integration: each loaded item gets its own CoreModule, started with
 * the session metadata of that moment, and the player's states become its playback events
 * (started, paused, resumed, completed).
 */
class AdTechPlugin(
    private val newCore: () -> CoreModule,
    private val currentSession: () -> SessionMetadata,
) : Plugin<Nothing> {

    override val dependencies: List<PluginEvent> = emptyList()

    private var core: CoreModule? = null
    private var item: MediaItem2? = null
    private var started = false
    private var paused = false

    override fun setup(setup: PluginSetup) = Unit

    override fun load(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        // Releasing the old core first completes its event stream and releases the shared modules
        // before the new core starts them again.
        core?.release()
        item = mediaItem
        started = false
        paused = false
        core = newCore().also { it.start(currentSession()) }
    }

    override fun onPlayerEvent(playerState: PlayerState) {
        // Playing, Paused, Playing, Ended yields STARTED, PAUSED, RESUMED, COMPLETED; Paused while
        // already paused, Playing while already playing, and any state before the first Playing
        // yield nothing.
        val type = when (playerState) {
            PlayerState.Playing -> when {
                !started -> PlaybackEvent.Type.STARTED.also { started = true }
                paused -> PlaybackEvent.Type.RESUMED
                else -> null
            }
            PlayerState.Paused -> PlaybackEvent.Type.PAUSED.takeIf { started && !paused }
            PlayerState.Ended -> PlaybackEvent.Type.COMPLETED.takeIf { started }
            else -> null
        } ?: return
        // Every event other than PAUSED, COMPLETED included, clears the flag, so a Playing after
        // completion is not reported as RESUMED.
        paused = type == PlaybackEvent.Type.PAUSED
        send(type)
    }

    override fun onPlaybackEvent(event: PlayerPlaybackEvent) = Unit

    override fun onCastState(castState: CastState) = Unit

    override fun attachAds(ads: AdsPluginEvent) = Unit

    override fun release() {
        core?.release()
        core = null
    }

    /** Autoplay and continuous play are the app's doing, an end card is the next episode; else the user's. */
    private fun initiatorOf(trigger: NextTrigger?) = when (trigger) {
        NextTrigger.AUTO, NextTrigger.CONTINUOUS -> PlaybackInitiator.AUTOPLAY
        NextTrigger.END_CARD -> PlaybackInitiator.PLAY_NEXT
        else -> PlaybackInitiator.USER_INITIATED
    }

    private fun send(type: PlaybackEvent.Type) {
        val item = item ?: return
        val metadata = item.metadata
        // Both positions are the item's start position, not the playhead; the duration falls back
        // from metadata to item details to 0 ms, and timeshift is always zero.
        val start = metadata?.startPosition?.millis ?: 0L
        val timeline = PlaybackTimeline(
            PlaybackPosition(start),
            PlaybackPosition(start),
            Duration(metadata?.duration?.durationMs ?: item.details?.duration ?: 0L, TimeUnit.MILLISECONDS),
            Duration(0, TimeUnit.MILLISECONDS),
        )
        // An item counts as LIVE if its metadata says so or it is not marked VOD; the provider
        // session id is always null here.
        core?.onEvent(
            PlaybackEvent(
                type,
                initiatorOf(metadata?.nextTrigger),
                item.playbackId,
                item.id.orEmpty(),
                if (metadata?.streamType?.isLive == true || !item.vod) StreamType.LIVE else StreamType.VOD,
                null,
                timeline,
            ),
        )
    }
}
