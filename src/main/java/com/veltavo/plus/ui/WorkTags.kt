package com.veltavo.plus.ui

/**
 * Names of the app's periodic work: the unique work names and tags WorkScheduler enqueues them
 * under.
 */
object WorkTags {
    private const val HOME_CHANNEL = "home_channel_work"
    private const val WATCH_NEXT = "watch_next_work"

    fun homeChannelTag(): String = HOME_CHANNEL

    fun watchNextTag(): String = WATCH_NEXT
}
