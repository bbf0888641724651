package com.veltavo.plus.user.entitlements.data

import org.koin.core.module.Module
import org.koin.dsl.module

object EntitlementsDataModule {
    /** The module DataModules lists for the user's entitlements; their DAO is in DataModule. */
    @JvmStatic
    val module: Module = module { }
}
