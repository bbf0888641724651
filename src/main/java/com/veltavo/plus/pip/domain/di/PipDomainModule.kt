package com.veltavo.plus.pip.domain.di

import org.koin.core.module.Module
import org.koin.dsl.module

object PipDomainModule {
    /** The module DataModules lists for picture-in-picture's domain; PipEnabledUseCase is registered in SplashModule. */
    @JvmStatic
    val module: Module = module { }
}
