/*
 * Defines the closed set of download lifecycle events, each carrying a content id, a uuid and an
 * Int progress. Because the class is sealed, a `when` over its subtypes can be exhaustive without
 * an else branch, so adding a subtype breaks such matches until they handle it.
 */
package com.veltavo.player.downloadmanager.eventbus.domain.models

sealed class ContentDownloadEvent {
    /**
     * Every subtype must override both contentId and uuid, so consumers can read them from any
     * event without casting.
     */
    abstract val contentId: String
    abstract val uuid: String
    data class Initiated(
            override val contentId: String,
            override val uuid: String,
            val progress: Int
    ) : ContentDownloadEvent()

    data class Started(
            override val contentId: String,
            override val uuid: String,
            val progress: Int
    ) : ContentDownloadEvent()

    data class Paused(
            override val contentId: String,
            override val uuid: String,
            val progress: Int
    ) : ContentDownloadEvent()

    data class Resumed(
            override val contentId: String,
            override val uuid: String,
            val progress: Int
    ) : ContentDownloadEvent()

    data class Completed(
            override val contentId: String,
            override val uuid: String,
            val progress: Int
    ) : ContentDownloadEvent()

    data class Expired(
            override val contentId: String,
            override val uuid: String,
            val progress: Int
    ) : ContentDownloadEvent()

    data class Error(
            override val contentId: String,
            override val uuid: String,
            val progress: Int
    ) : ContentDownloadEvent()

    data class Queued(
            override val contentId: String,
            override val uuid: String,
            val progress: Int,
            val numInQueue: Int
    ) : ContentDownloadEvent()

    /**
     * Quartile adds a quartile number and an average bandwidth; being an Int, the bandwidth holds
     * whole Mbps values only.
     */
    data class Quartile(
            override val contentId: String,
            override val uuid: String,
            val progress: Int,
            val quartile: Int,
            val averageBandwidthMbps: Int
    ) : ContentDownloadEvent()
}
