/*
 * Koin module providing GetLaunchModeUseCase, exposed to Java as OfflineSupportDomainModule.
 */
@file:JvmName("OfflineSupportDomainModule")

package com.veltavo.plus.offlinesupport.domain.di

import com.veltavo.plus.offlinesupport.main.usecases.GetLaunchModeUseCase
import org.koin.dsl.module

val module = module {
    factory { GetLaunchModeUseCase(get()) }
}
