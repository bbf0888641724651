package com.veltavo.plus.downloads.events.presentation.api.models

/** The downloads home names the tracked clicks by this name. */
typealias AnalyticsAction = ClickEvent
