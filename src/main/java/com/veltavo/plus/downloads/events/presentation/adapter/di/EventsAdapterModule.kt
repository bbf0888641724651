/*
 * Registers a Koin factory that builds a new EventsAnalyticsAdapter, with its AnalyticsFacade
 * resolved from the container, whenever AnalyticsTracker is requested.
 */
@file:JvmName("EventsAdapterModule")

package com.veltavo.plus.downloads.events.presentation.adapter.di

import com.veltavo.plus.downloads.events.presentation.adapter.main.EventsAnalyticsAdapter
import com.veltavo.plus.downloads.events.presentation.api.AnalyticsTracker
import org.koin.dsl.module

val eventsAdapterModule = module {
    factory<AnalyticsTracker> { EventsAnalyticsAdapter(get()) }
}
