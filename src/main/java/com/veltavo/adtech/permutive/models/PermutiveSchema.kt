package com.veltavo.adtech.permutive.models

import kotlinx.serialization.Serializable

/** The Permutive event names the playback, ad and chapter events are sent under. */
enum class EventName(val value: String) {
    VIDEO_START("VideoStart"),
    VIDEO_PAUSE("VideoPause"),
    VIDEO_RESUME("VideoResume"),
    VIDEO_PROGRESS("VideoProgress"),
    VIDEO_COMPLETE("VideoComplete"),
    AD_POD_START("AdPodStart"),
    AD_POD_COMPLETE("AdPodComplete"),
    AD_START("AdStart"),
    AD_PROGRESS("AdProgress"),
    AD_COMPLETE("AdComplete"),
    CHAPTER_START("ChapterStart"),
    CHAPTER_PROGRESS("ChapterProgress"),
    CHAPTER_COMPLETE("ChapterComplete"),
}

/** Who started the playback, as Permutive's source field gives it. */
enum class SourceType(val value: String) {
    USER("user"),
    MODULE("module"),
}

/** The fields every Permutive video event carries; the optional ones describe ads and breaks. */
@Serializable
data class SerializablePermutiveSchema(
    val source: String,
    val playbackSessionId: String,
    val contentId: String,
    val contentType: String,
    val playbackType: String,
    val streamProviderSessionId: String?,
    val position: Float? = null,
    val tags: Int? = null,
    val impressionId: Int? = null,
    val adBreakId: String? = null,
    val adBreakType: String? = null,
)

/** The ad that an ad event is about. */
@Serializable
data class SerializableAdSchema(
    val adId: String?,
    val adSystem: String?,
    val title: String?,
    val creativeId: String?,
    val advertiser: String?,
    val campaignId: String?,
    val sequence: Int,
    val type: String,
)

/** Where playback stands, in seconds. */
@Serializable
data class SerializableTimeSchema(
    val position: Float,
    val streamPosition: Float,
    val duration: Float,
    val timeshiftSeconds: Float,
)
