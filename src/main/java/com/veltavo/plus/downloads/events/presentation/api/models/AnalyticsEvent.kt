package com.veltavo.plus.downloads.events.presentation.api.models

/** The downloads playback screen names the tracked clicks by this name. */
typealias AnalyticsEvent = ClickEvent
