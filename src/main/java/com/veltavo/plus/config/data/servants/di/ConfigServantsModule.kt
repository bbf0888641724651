package com.veltavo.plus.config.data.servants.di

import org.koin.core.module.Module
import org.koin.dsl.module

object ConfigServantsModule {
    /** The module DataModules lists for the config servants; the app's config loads through LoadConfigUseCase (appModules). */
    @JvmStatic
    val module: Module = module { }
}
