/*
 * Lets Mux classes resolve dependencies from a supplied Koin instance instead of the global one.
 */
package com.veltavo.mux.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

internal interface MuxKoinComponent : KoinComponent {
    val koinInstance: Koin

    override fun getKoin(): Koin = koinInstance
}
