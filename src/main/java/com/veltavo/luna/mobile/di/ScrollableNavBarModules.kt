package com.veltavo.luna.mobile.di

import org.koin.core.module.Module

/** The modules of the SDK's mobile screens that the app's module list names. */
val scrollableNavBarModules: List<Module> = listOf(scrollableNavBarModule)
