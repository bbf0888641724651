/*
 * Builds the session timer's Koin definitions and joins them with the persistence module's. Each
 * binding is a factory, so every injection creates a new instance whose arguments are resolved by
 * type from the loaded modules.
 */
@file:JvmName("SessionTimerModule")

package com.veltavo.plus.business.sessiontimer.data.di

import com.veltavo.plus.business.sessiontimer.data.api.SessionTimerStore
import com.veltavo.plus.business.sessiontimer.data.infrastructure.timer.CountdownSessionTimer
import com.veltavo.plus.business.sessiontimer.data.infrastructure.timer.SessionTimer
import com.veltavo.plus.business.sessiontimer.data.persistence.di.SessionTimerPersistenceModule
import com.veltavo.plus.business.sessiontimer.data.repository.SessionTimerModeRepositoryImpl
import com.veltavo.plus.business.sessiontimer.data.repository.SessionTimerRepositoryImpl
import com.veltavo.plus.business.sessiontimer.domain.repository.SessionTimerRepository
import com.veltavo.plus.business.sessiontimer.domain.repository.SessionTimerStateRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Adding two Koin modules with + yields a List<Module>, so both sets of definitions load together.
 */
val modules: List<Module> =
    module {
        factory<SessionTimerStateRepository> {
            SessionTimerModeRepositoryImpl(
                sessionTimerModeMediator = get(),
                dispatcherProvider = get(),
            )
        }
        // A fresh timer per injection means its callbacks, timeout and state are not shared
        // between consumers.
        factory<SessionTimer> {
            CountdownSessionTimer(
                dispatcher = get(),
            )
        }
        factory<SessionTimerRepository> {
            SessionTimerRepositoryImpl(
                get<SessionTimerStore>()
            )
        }
    } + SessionTimerPersistenceModule.module
