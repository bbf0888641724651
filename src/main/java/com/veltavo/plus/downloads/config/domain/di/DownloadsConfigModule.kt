/*
 * Koin module that binds the download-config repository and use cases to their interfaces. Each is
 * a factory, so every get() builds a new instance. Each use case gets the repository through
 * get(). The repository's two get() calls need a DownloadConfigDataSource and a DispatcherProvider
 * to be declared in a module loaded with this one.
 */
package com.veltavo.plus.downloads.config.domain.di

import com.veltavo.plus.downloads.config.data.repository.DownloadsConfigRepositoryImpl
import com.veltavo.plus.downloads.config.domain.repository.DownloadConfigRepository
import com.veltavo.plus.downloads.config.domain.usecases.DownloadConfigUseCase
import com.veltavo.plus.downloads.config.domain.usecases.GetDownloadConfigUseCaseImpl
import com.veltavo.plus.downloads.config.domain.usecases.SetCellularDownloadUseCaseImpl
import com.veltavo.plus.downloads.config.domain.usecases.SetDownloadQualityUseCase
import com.veltavo.plus.downloads.config.domain.usecases.SetDownloadsEnabledUseCase
import com.veltavo.plus.downloads.config.domain.usecases.SetVideoQualityUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val DownloadsConfigModule: Module = module {

    factory<DownloadConfigRepository> { DownloadsConfigRepositoryImpl(get(), get()) }

    factory<DownloadConfigUseCase> { GetDownloadConfigUseCaseImpl(get()) }

    factory<SetDownloadsEnabledUseCase> { SetCellularDownloadUseCaseImpl(get()) }
    factory<SetDownloadQualityUseCase> { SetVideoQualityUseCaseImpl(get()) }
}
