/*
 * Registers the domain bindings: ConsentManager is created once and reused within the Koin
 * container, while AdTechManager and DownloadRepository are rebuilt on every request.
 */
package com.veltavo.plus.di

import com.veltavo.plus.adtech.AdTechManager
import com.veltavo.plus.domain.repositories.DownloadRepository
import com.veltavo.plus.legacy.consent.ConsentManager
import org.koin.dsl.module

internal val DomainModule = module {
    single<ConsentManager> { ConsentManagerFactory(this, it) }
    factory<AdTechManager> { AdTechManagerFactory(this, it) }
    factory<DownloadRepository> { ContentRepositoryFactory(this, it) }
}
