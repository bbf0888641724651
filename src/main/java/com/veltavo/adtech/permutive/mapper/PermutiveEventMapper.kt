/*
 * Converts playback, ad break, ad and chapter events into Permutive TrackEvents for
 * PermutiveAdapter. Each mapper fills a SerializablePermutiveSchema with the shared session
 * fields: source, session IDs, content ID and type, and initiator. It adds event-specific
 * position, tags and IDs, then flattens the schema with kotlinx Properties.encodeToMap. Nested
 * maps are then appended whole under the "time" key and, for ad-level events, the "ad" key. These
 * nested maps are not flattened into the top level.
 */
package com.veltavo.adtech.permutive.mapper

import com.veltavo.adtech.core.models.PlaybackInitiator
import com.veltavo.adtech.core.models.ads.Ad
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.core.modules.events.AdState
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.ChapterState
import com.veltavo.adtech.core.modules.events.PlaybackEvent
import com.veltavo.adtech.core.modules.events.PlaybackTimeline
import com.veltavo.adtech.permutive.models.EventName
import com.veltavo.adtech.permutive.models.SerializableAdSchema
import com.veltavo.adtech.permutive.models.SerializablePermutiveSchema
import com.veltavo.adtech.permutive.models.SerializableTimeSchema
import com.veltavo.adtech.permutive.models.SourceType
import com.veltavo.adtech.permutive.module.ModuleOutputEvent
import kotlinx.serialization.properties.Properties
import kotlinx.serialization.properties.encodeToMap

/**
 * For an ad break, position carries the whole break's duration in seconds, so a 90-second break
 * gives 90.0f. tags carries the pod index, and the break's id and type value are added. No ad map
 * is attached.
 */
@Suppress("LongParameterList")
internal fun mapAdPodEvent(name: EventName, event: AdBreakEvent): ModuleOutputEvent.TrackEvent {
    // Map plus Pair adds the timeline as one nested map value, and it would overwrite any "time"
    // key the schema itself produced.
    val properties = Properties.encodeToMap(
        SerializablePermutiveSchema(
            source = event.initiator.toPlaybackSourceName(),
            playbackSessionId = event.playbackSessionId,
            contentId = event.videoId,
            contentType = event.streamType.value,
            playbackType = event.initiator.value,
            streamProviderSessionId = event.streamProviderSessionId,
            position = event.adBreak.duration.inSeconds.toFloat(),
            tags = event.podIndex,
            adBreakId = event.adBreak.id,
            adBreakType = event.adBreak.type.value
        )
    ) + ("time" to event.timeline.asTimeSchema())
    return ModuleOutputEvent.TrackEvent(name, properties)
}

/**
 * Plain playback events carry only the shared session fields and the timeline. Position, tags and
 * ad fields are not passed, so they take the schema's defaults.
 */
@Suppress("LongParameterList")
internal fun mapPlaybackEvent(name: EventName, event: PlaybackEvent): ModuleOutputEvent.TrackEvent {
    val properties = Properties.encodeToMap(
        SerializablePermutiveSchema(
            source = event.initiator.toPlaybackSourceName(),
            playbackSessionId = event.playbackSessionId,
            contentId = event.videoId,
            contentType = event.streamType.value,
            playbackType = event.initiator.value,
            streamProviderSessionId = event.streamProviderSessionId,
        ),
    ) + ("time" to event.timeline.asTimeSchema())
    return ModuleOutputEvent.TrackEvent(name, properties)
}

/**
 * Builds the same fields as mapAdEvent, but the ad, pod index and ad index come from a separate
 * AdState while the session fields come from the PlaybackEvent.
 */
internal fun mapAdStateEvent(
    name: EventName,
    event: PlaybackEvent,
    adState: AdState
): ModuleOutputEvent.TrackEvent {
    val properties = Properties.encodeToMap(
        SerializablePermutiveSchema(
            source = event.initiator.toPlaybackSourceName(),
            playbackSessionId = event.playbackSessionId,
            contentId = event.videoId,
            contentType = event.streamType.value,
            playbackType = event.initiator.value,
            streamProviderSessionId = event.streamProviderSessionId,
            position = adState.ad.duration.inSeconds.toFloat(),
            tags = adState.podIndex,
            impressionId = adState.adIndex
        )
    ) + ("ad" to adState.ad.asAdSchema()) + ("time" to event.timeline.asTimeSchema())
    return ModuleOutputEvent.TrackEvent(name, properties)
}

/**
 * position is the ad's own duration in seconds, tags the pod index, and impressionId the ad's
 * index within its pod. The full ad is appended as a nested map.
 */
@Suppress("LongParameterList")
internal fun mapAdEvent(name: EventName, event: AdEvent): ModuleOutputEvent.TrackEvent {
    val properties = Properties.encodeToMap(
        SerializablePermutiveSchema(
            source = event.initiator.toPlaybackSourceName(),
            playbackSessionId = event.playbackSessionId,
            contentId = event.videoId,
            contentType = event.streamType.value,
            playbackType = event.initiator.value,
            streamProviderSessionId = event.streamProviderSessionId,
            position = event.ad.duration.inSeconds.toFloat(),
            tags = event.podIndex,
            impressionId = event.adIndex
        )
    ) + ("ad" to event.ad.asAdSchema()) + ("time" to event.timeline.asTimeSchema())
    return ModuleOutputEvent.TrackEvent(name, properties)
}

/**
 * Takes a ChapterEvent and sets position to the chapter's duration in seconds. It carries no tags,
 * break ID or ad data.
 */
@Suppress("LongParameterList")
internal fun mapAdBreakEvent(name: EventName, event: ChapterEvent): ModuleOutputEvent.TrackEvent {
    val properties = Properties.encodeToMap(
        SerializablePermutiveSchema(
            source = event.initiator.toPlaybackSourceName(),
            playbackSessionId = event.playbackSessionId,
            contentId = event.videoId,
            contentType = event.streamType.value,
            playbackType = event.initiator.value,
            streamProviderSessionId = event.streamProviderSessionId,
            position = event.chapter.duration.inSeconds.toFloat()
        )
    ) + ("time" to event.timeline.asTimeSchema())
    return ModuleOutputEvent.TrackEvent(name, properties)
}

/**
 * Produces the same shape as mapAdBreakEvent, but the chapter comes from a separate ChapterState
 * rather than from the event itself.
 */
@Suppress("LongParameterList")
internal fun mapChapterEvent(name: EventName, event: PlaybackEvent, chapterState: ChapterState): ModuleOutputEvent.TrackEvent {
    val properties = Properties.encodeToMap(
        SerializablePermutiveSchema(
            source = event.initiator.toPlaybackSourceName(),
            playbackSessionId = event.playbackSessionId,
            contentId = event.videoId,
            contentType = event.streamType.value,
            playbackType = event.initiator.value,
            streamProviderSessionId = event.streamProviderSessionId,
            position = chapterState.chapter.duration.inSeconds.toFloat()
        )
    ) + ("time" to event.timeline.asTimeSchema())
    return ModuleOutputEvent.TrackEvent(name, properties)
}

/**
 * Only USER_INITIATED maps to the user source. Every other initiator falls into the else branch
 * and is reported as the module source.
 */
private fun PlaybackInitiator.toPlaybackSourceName(): String = when (this) {
    PlaybackInitiator.USER_INITIATED -> SourceType.USER.value
    else -> SourceType.MODULE.value
}

/**
 * Arguments are positional, so their order must match SerializableAdSchema's constructor. Each
 * metadata-derived field becomes null when the ad has no metadata, and type is sent by its name.
 */
private fun Ad.asAdSchema(): Map<String, Any> {
    return Properties.encodeToMap(
        SerializableAdSchema(
            this.metadata?.adId,
            this.metadata?.adSystem,
            this.title,
            this.metadata?.creativeId,
            this.metadata?.advertiser,
            this.metadata?.campaignId,
            this.sequence,
            this.type.name

        )
    )
}

/**
 * Every timeline value is sent as float seconds. For example, a whole-second playhead 125 s into a
 * 3600 s stream with no timeshift gives position 125.0, duration 3600.0 and timeshiftSeconds 0.0.
 */
private fun PlaybackTimeline.asTimeSchema(): Map<String, Any> = Properties.encodeToMap(
    SerializableTimeSchema(
        position = this.contentPosition.seconds.toFloat(),
        streamPosition = this.streamPosition.seconds.toFloat(),
        duration = this.duration.inSeconds.toFloat(),
        timeshiftSeconds = this.timeshift.inSeconds.toFloat()
    )
)
