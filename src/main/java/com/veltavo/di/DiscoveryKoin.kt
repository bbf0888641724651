package com.veltavo.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** The app's Koin, as the player facade takes it. */
object DiscoveryKoin {
    fun getKoinApplication(): Koin = KoinProvider.getKoinInstance()
}

/** A Koin component that says which Koin it uses. */
interface DiscoveryKoinComponent : KoinComponent {
    fun getKoinInstance(): Koin
    override fun getKoin(): Koin = getKoinInstance()
}
