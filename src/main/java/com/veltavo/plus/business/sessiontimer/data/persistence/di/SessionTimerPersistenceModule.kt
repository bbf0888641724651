/*
 * Registers the session timer persistence classes in a Koin module, each as a factory, so every
 * injection builds a new instance. Koin resolves each constructor argument by type with get().
 * SessionTimerStore needs SessionTimerPreferences, which is declared after it. The order of
 * definitions inside the module does not matter, because Koin resolves them only when something is
 * injected.
 */
package com.veltavo.plus.business.sessiontimer.data.persistence.di

import com.veltavo.plus.business.sessiontimer.data.api.SessionTimerStore
import com.veltavo.plus.business.sessiontimer.data.mediators.SessionTimerMediator
import com.veltavo.plus.business.sessiontimer.data.persistence.SessionTimerConfigRepository
import com.veltavo.plus.business.sessiontimer.data.persistence.datasource.SessionTimerLocalDataSource
import com.veltavo.plus.business.sessiontimer.data.persistence.mediators.PersistentSessionTimerMediator
import com.veltavo.plus.business.sessiontimer.data.persistence.preferences.SessionTimerPreferences
import org.koin.core.module.Module
import org.koin.dsl.module

object SessionTimerPersistenceModule {

    @JvmStatic
    val module: Module = module {
        // Callers asking for SessionTimerMediator get the persistent implementation, with all four
        // arguments resolved by type.
        factory<SessionTimerMediator> {
            PersistentSessionTimerMediator(
                sessionTimerConfigDataSource = get(),
                userPersistentDataSource = get(),
                profilePersistentDataSource = get(),
                dispatcherProvider = get(),
            )
        }
        factory<SessionTimerConfigRepository> {
            SessionTimerConfigRepository(
                configCache = get(),
                localConfigDataSource = get(),
            )
        }
        factory<SessionTimerStore> {
            SessionTimerLocalDataSource(
                preferences = get(),
                dispatcherProvider = get(),
            )
        }
        factory<SessionTimerPreferences> {
            SessionTimerPreferences(
                context = get(),
            )
        }
    }
}
