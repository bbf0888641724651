package com.veltavo.plus.navigation.data.persistence.di

import org.koin.core.module.Module
import org.koin.dsl.module

object NavigationPersistenceModule {
    /** The module DataModules lists for the stored navigation; its DAO is in DataModule. */
    @JvmStatic
    val module: Module = module { }
}
