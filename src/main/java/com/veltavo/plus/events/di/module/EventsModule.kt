/*
 * Registers two Koin factory bindings that build the event-tracking use cases from an injected
 * EventRepository.
 */
package com.veltavo.plus.events.di.module

import com.veltavo.plus.events.domain.usecases.DownloadEventTracker
import com.veltavo.plus.events.domain.usecases.EventTracker
import com.veltavo.plus.events.domain.usecases.TrackErrorUseCase
import com.veltavo.plus.events.domain.usecases.TrackEventUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

object EventsModule {

    /** The module DataModules lists: the two trackers below. */
    @JvmStatic
    val module: Module = module { defineModule(this) }

    /**
     * Takes any Module as its receiver, so these definitions can go into the shared module value
     * or into another module.
     */
    fun defineModule(module: Module): Unit = module.run {
        // A factory returns a new instance on each request, and get() resolves the repository from
        // the same Koin graph when that happens.
        factory<TrackErrorUseCase> {
            EventTracker(
                eventsRepository = get()
            )
        }

        // Both factories ask for the same EventRepository type, so without qualifiers they share
        // one binding.
        factory<TrackEventUseCase> {
            DownloadEventTracker(
                downloadEventsRepository = get()
            )
        }
    }
}
