/*
 * Registers the session timer view model with Koin and hands that module out through getModule.
 */
@file:JvmName("SessionTimerViewModelModule")

package com.veltavo.plus.features.sessiontimer.presentation.viewmodel.di

import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val module = module {
    // A single keeps one shared instance, and each get() resolves one constructor argument by
    // type.
    single {
        SessionTimerViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}

fun getModule(): Module = module
