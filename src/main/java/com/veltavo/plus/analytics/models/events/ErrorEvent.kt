package com.veltavo.plus.analytics.models.events

/** The error event the screens post for the error tracker; one class with [AnalyticsEvent2]. */
typealias ErrorEvent = AnalyticsEvent2
