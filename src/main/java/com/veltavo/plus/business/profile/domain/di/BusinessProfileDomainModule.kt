package com.veltavo.plus.business.profile.domain.di

import org.koin.core.module.Module
import org.koin.dsl.module

object BusinessProfileDomainModule {
    /** The module DataModules lists for the profile domain; its use case (GetActiveProfile) and repository are in the start's appModules. */
    @JvmStatic
    val module: Module = module { }
}
