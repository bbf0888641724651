package com.veltavo.plus.analytics.models

/** An app event kept for analytics: its name, when it happened (ms since the epoch) and its values. */
data class AnalyticsEvent(
    val name: String,
    val timestamp: Long,
    val attributes: Map<String, Any> = emptyMap(),
)
