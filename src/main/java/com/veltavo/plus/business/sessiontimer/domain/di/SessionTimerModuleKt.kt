/*
 * Registers the five session timer use cases as Koin factories, so a new instance is built on each
 * injection. The JvmName annotation fixes the class name that Java callers see. Each use case gets
 * its repository from get(), so a module that binds those repository types must be loaded together
 * with this one.
 */
@file:JvmName("SessionTimerModuleKt")

package com.veltavo.plus.business.sessiontimer.domain.di

import com.veltavo.plus.business.sessiontimer.domain.usecase.GetSessionTimeout
import com.veltavo.plus.business.sessiontimer.domain.usecase.IsSessionTimerEnabled
import com.veltavo.plus.business.sessiontimer.domain.usecase.ObserveSessionTimerState
import com.veltavo.plus.business.sessiontimer.domain.usecase.SetSessionTimeout
import com.veltavo.plus.business.sessiontimer.domain.usecase.SetSessionTimerEnabled

import org.koin.core.module.Module
import org.koin.dsl.module

private val sessionTimerModule: Module = module {
    factory { ObserveSessionTimerState(repository = get()) }
    factory { SetSessionTimeout(repository = get()) }
    factory { GetSessionTimeout(repository = get()) }
    factory { SetSessionTimerEnabled(repository = get()) }
    factory { IsSessionTimerEnabled(repository = get()) }
}

/**
 * This is the only public way to reach the private module.
 */
fun getSessionTimerModule() = sessionTimerModule
