package com.veltavo.mux.di

import discovery.koin.core.Koin
import discovery.koin.core.component.KoinComponent

/**
 * Resolves dependencies from the supplied Koin instance instead of the global one.
 */
internal interface MuxKoinComponent : KoinComponent {
    val koinInstance: Koin

    override fun getKoin(): Koin = koinInstance
}
