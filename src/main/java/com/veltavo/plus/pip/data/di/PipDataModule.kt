package com.veltavo.plus.pip.data.di

import org.koin.core.module.Module
import org.koin.dsl.module

object PipDataModule {
    /** The module DataModules lists for picture-in-picture's data. */
    @JvmStatic
    val module: Module = module { }
}
