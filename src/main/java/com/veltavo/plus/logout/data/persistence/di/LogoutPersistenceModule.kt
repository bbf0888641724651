package com.veltavo.plus.logout.data.persistence.di

import org.koin.core.module.Module
import org.koin.dsl.module

object LogoutPersistenceModule {
    /** The module DataModules lists for the logout's stored data. */
    @JvmStatic
    val module: Module = module { }
}
