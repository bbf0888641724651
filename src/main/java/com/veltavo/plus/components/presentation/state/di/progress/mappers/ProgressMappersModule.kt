/*
 * Koin module that registers ProgressMapper as a factory, so each resolution creates a new
 * instance.
 */
@file:JvmName("ProgressMappersModule")

package com.veltavo.plus.components.presentation.state.di.progress.mappers

import com.veltavo.plus.components.presentation.state.progress.mappers.ProgressMapper
import org.koin.dsl.module

val progressModule = module {
    factory { ProgressMapper() }
}
