package com.veltavo.plus.analytics.domain.usecases.browse

/** The browse events' sender the analytics facade delegates to, as the app's Koin module names it. */
typealias BrowseScreenEventTracker = BrowseEventReporter
