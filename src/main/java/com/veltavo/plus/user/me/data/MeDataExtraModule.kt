package com.veltavo.plus.user.me.data

import org.koin.core.module.Module
import org.koin.dsl.module

object MeDataExtraModule {
    /** The module DataModules lists for more of the user's data; its DAO is in DataModule. */
    @JvmStatic
    val module: Module = module { }
}
