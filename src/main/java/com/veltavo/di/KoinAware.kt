package com.veltavo.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** A Koin component that uses the Koin instance it was given. */
interface KoinAware : KoinComponent {
    val koinInstance: Koin
    override fun getKoin(): Koin = koinInstance
}

object KoinProvider {
    fun getKoinInstance(): Koin = GlobalContext.get()
}

/** The scope that lives as long as one player session. */
fun playerSessionScopeQualifier(): Qualifier = named("playerSession")
