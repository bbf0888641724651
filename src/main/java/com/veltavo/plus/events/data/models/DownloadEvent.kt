package com.veltavo.plus.events.data.models

import com.veltavo.plus.events.api.models.DownloadState

/**
 * A sealed representation of various download events for a single video.
 * @property videoId The universal video id.
 * @property screenName The name of the screen.
 * @property screenURI The URI of the screen.
 */
internal sealed class DownloadEvent(
    val videoId: String,
    val screenName: String,
    val screenURI: String,
    val downloadId: String,
    val totalDownloadsCount: Int
) {

    /**
     * Each subtype fixes its own name as a constant, so the name never changes after construction.
     */
    abstract val actionName: String

    /**
     * An unsupported event.
     */
    object Unsupported : DownloadEvent(
        videoId = "",
        screenName = "",
        screenURI = ""
       , downloadId = "", 0
    ) {
        /**
         * Unsupported has empty ids and a zero count, so it is only a placeholder; the mapper
         * turns it into null and it is never tracked.
         */
        override val actionName: String = "Unsupported"
    }

    /**
     * Represents a download initiated event.
     */
    class Initiated(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        /**
         * Initiated, Started, Complete, Error, Deleted, Expired, Renewed, Paused and Resumed add
         * no fields beyond the shared five.
         */
        override val actionName: String = "Initiated"
    }

    /**
     * Represents a download started event.
     */
    class Started(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        override val actionName: String = "Started"
    }

    /**
     * Represents a download complete event.
     */
    class Complete(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        override val actionName: String = "Complete"
    }

    /**
     * Represents a download cancelled event.
     * @property downloadState The state of download i.e. in-progress or in queue.
     */
    class Cancelled(
        videoId: String,
        screenName: String,
        screenURI: String,
        val downloadState: DownloadState,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        /**
         * Cancelled takes downloadState between screenURI and downloadId, so argument order
         * differs from the other subtypes.
         */
        override val actionName: String = "Cancelled"
    }

    /**
     * Represents a download error event.
     */
    class Error(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        override val actionName: String = "Error"
    }

    /**
     * Represents a download deleted event.
     */
    class Deleted(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        override val actionName: String = "Deleted"
    }

    /**
     * Represents a download expired event.
     */
    class Expired(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        override val actionName: String = "Expired"
    }

    /**
     * Represents a download renewed event.
     */
    class Renewed(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        override val actionName: String = "Renewed"
    }

    /**
     * Represents a quartile download event.
     * @property quartile The progress of the download.
     * @property bandwidth The download bandwidth.
     */
    class Quartile(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int,
        val quartile: Int,
        val bandwidth: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        /**
         * Quartile and bandwidth are plain Ints with no range check here; the values go to the
         * payload exactly as given.
         */
        override val actionName: String = "Quartile"
    }

    /**
     * Represents a queued download event.
     * @property numInQueue The total number of downloads in queue.
     */
    class Queued(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int,
        val numInQueue: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        /**
         * numInQueue is not validated, so zero or negative counts pass through unchanged.
         */
        override val actionName: String = "Queued"
    }

    /**
     * Represents a download paused event.
     */
    class Paused(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        override val actionName: String = "Paused"
    }

    /**
     * Represents a download resumed event.
     */
    class Resumed(
        videoId: String,
        screenName: String,
        screenURI: String,
        downloadId: String,
        totalDownloadsCount: Int
    ) : DownloadEvent(videoId, screenName, screenURI, downloadId, totalDownloadsCount) {
        override val actionName: String = "Resumed"
    }

    /**
     * Represents a download denied event.
     * @property totalDownloadsLimit The total downloads limit.
     */
    class Denied protected constructor() : DownloadEvent(videoId = "", screenName = "", screenURI = "", downloadId = "", 0
    ) {
        /**
         * Starts at zero and is mutable, so a Denied event reports a limit of 0 unless it is set
         * after construction.
         */
        var totalDownloadsLimit = 0
        /**
         * Null until assigned; the mapper copies null through rather than substituting an empty
         * array.
         */
        var denialReason: Array<String>? = null

        /**
         * Denied passes empty strings and a zero count to the base class, so its shared fields are
         * always empty.
         */
        override val actionName: String = "Denied"
    }
}
