package com.veltavo.luna.analytics

/** What an analytics event is about: the page request, the component or the action's payload; null when it stands alone. */
data class AnalyticsEventContext(val payload: Any?)
