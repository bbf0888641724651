/*
 * Registers a Koin module that binds CoroutineContextProvider to DefaultCoroutineContextProvider.
 */
package com.veltavo.player.downloadmanager.coroutines.di

import com.veltavo.player.downloadmanager.coroutines.CoroutineContextProvider
import com.veltavo.player.downloadmanager.coroutines.DefaultCoroutineContextProvider
import org.koin.core.module.Module
import org.koin.dsl.module

class CoroutinesKoinModule {
    fun createModule(): Module {
        return module {
            // Because this is a factory, each injection builds a new provider instead of sharing
            // one.
            factory<CoroutineContextProvider> { DefaultCoroutineContextProvider() }
        }
    }
}
