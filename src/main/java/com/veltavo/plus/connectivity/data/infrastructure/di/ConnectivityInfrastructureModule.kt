package com.veltavo.plus.connectivity.data.infrastructure.di

import org.koin.core.module.Module
import org.koin.dsl.module

object ConnectivityInfrastructureModule {
    /** The module DataModules lists for connectivity; the ConnectivityProvider is registered in MuxModule. */
    @JvmStatic
    val module: Module = module { }
}
