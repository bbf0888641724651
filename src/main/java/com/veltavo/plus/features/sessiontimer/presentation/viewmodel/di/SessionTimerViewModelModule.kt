package com.veltavo.plus.features.sessiontimer.presentation.viewmodel.di

import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val module = module {
    // Single instance, so every injection point shares one view model and one timer state; Koin
    // resolves all dependencies from other modules.
    single {
        SessionTimerViewModel(
            sessionTimerUseCase = get(),
            dispatcherProvider = get(),
            sessionTimer = get(),
            sessionTimerReducer = get(),
            reportingApi = get(),
            sessionTimerStateUseCase = get(),
            startSessionTimerUseCase = get(),
            stopSessionTimerUseCase = get(),
            profileUseCase = get(),
        )
    }
}

fun getModule(): Module = module
