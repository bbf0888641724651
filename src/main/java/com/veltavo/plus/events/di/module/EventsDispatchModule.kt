package com.veltavo.plus.events.di.module

import org.koin.core.module.Module
import org.koin.dsl.module

/** The module DataModules lists for the events' data layer: the definitions of [EventsModuleDefinition]. */
object EventsDispatchModule {
    @JvmStatic
    val module: Module = module { EventsModuleDefinition(this) }
}
