package com.veltavo.plus.analytics.models

/**
 * An app timing event kept for analytics; the repository that saves it sets how long it took, in ms.
 */
sealed class AnalyticsEvent {

    private var duration: Long = 0L

    fun setDuration(millis: Long) {
        duration = millis
    }

    fun getDuration(): Long = duration

    abstract fun getEventName(): String

    /** The app has started on [platformName] and shown its first page. */
    data class Platform(val platformName: String) : AnalyticsEvent() {
        override fun getEventName(): String = "AppStartTime"
    }
}
