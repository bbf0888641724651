package com.veltavo.plus.config.data.persistence.di

import org.koin.core.module.Module
import org.koin.dsl.module

object ConfigPersistenceModule {
    /** The module DataModules lists for the stored config; the config cache the start reads is registered with the SDK setup. */
    @JvmStatic
    val module: Module = module { }
}
