package com.veltavo.plus.downloads.downloader.domain.models

/**
 * How much of a downloaded video was watched, in milliseconds: the time watched, the time left, a
 * plain duration, or nothing known.
 */
sealed class DownloadDuration {
    data class Elapsed(val duration: Long, val elapsed: Long) : DownloadDuration()

    data class Remaining(val total: Long, val elapsed: Long, val remaining: Long) : DownloadDuration()

    data class Custom(val value: Duration2) : DownloadDuration()

    object Unknown : DownloadDuration()
}
