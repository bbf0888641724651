package com.veltavo.plus.user.me.data

import org.koin.core.module.Module
import org.koin.dsl.module

object MeDataModule {
    /** The module DataModules lists for the user's data; MeApi (LunaMeRepository) is in the start's appModules. */
    @JvmStatic
    val module: Module = module { }
}
