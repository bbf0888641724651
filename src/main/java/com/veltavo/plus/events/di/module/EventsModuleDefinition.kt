/*
 * Registers the events feature with Koin: every mapper, the repository, the writer and the
 * persistence data source are factories, so each lookup builds a new instance. Dependencies are
 * resolved lazily through get(), so a missing binding only fails when a definition is first
 * requested.
 */
package com.veltavo.plus.events.di.module

import com.veltavo.plus.events.data.EventsDataRepository
import com.veltavo.plus.events.data.datasources.AnalyticsEventDataSource
import com.veltavo.plus.events.data.datasources.DownloadEventsDataSource
import com.veltavo.plus.events.data.datasources.DownloadEventsWriter
import com.veltavo.plus.events.data.mappers.DownloadEventMapper
import com.veltavo.plus.events.data.persistence.DownloadEventsPersistence
import com.veltavo.plus.events.data.persistence.mappers.EntityToEventMapper
import com.veltavo.plus.events.data.persistence.mappers.EntityToItemMapper
import com.veltavo.plus.events.data.persistence.mappers.EventToEntityMapper
import com.veltavo.plus.events.data.persistence.mappers.ItemToEntityMapper
import com.veltavo.plus.events.domain.repositories.EventRepository
import com.veltavo.plus.events.mappers.EventMapper
import org.koin.core.module.Module

/**
 * Implements Function1 so the object itself can be passed wherever a (Module) -> Unit is expected.
 */
object EventsModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        declareDefinitions(module)
    }

    private fun declareDefinitions(module: Module) {

        module.apply {
            factory { DownloadEventMapper() }
            factory { EventMapper() }
            factory { EventToEntityMapper() }
            factory { EntityToEventMapper() }
            factory { EntityToItemMapper() }
            factory { ItemToEntityMapper() }
            // Bound only as EventRepository; asking Koin for EventsDataRepository directly will
            // not resolve. Its six get() calls pick each argument by its declared type.
            factory<EventRepository> {
                EventsDataRepository(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            factory<DownloadEventsWriter> { AnalyticsEventDataSource(get(), get()) }
            factory<DownloadEventsDataSource> { DownloadEventsPersistence(get(), get(), get(), get(), get()) }
        }
    }
}
