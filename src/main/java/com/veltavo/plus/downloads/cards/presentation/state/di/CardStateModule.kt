/*
 * Registers CardStateMapper with Koin as a factory, building a fresh mapper with two injected
 * dependencies on each request.
 */
@file:JvmName("CardStateModule")

package com.veltavo.plus.downloads.cards.presentation.state.di

import com.veltavo.plus.downloads.cards.presentation.state.mappers.CardStateMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val cardStateModule: Module = module {
    factory { CardStateMapper(get(), get()) }
}
