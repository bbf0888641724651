/*
 * Registers the offline-support data layer as factories, so each lookup builds fresh instances of
 * the mediator, the mapper and the repository.
 */
@file:JvmName("OfflineSupportDataModule")

package com.veltavo.plus.downloads.offlinesupport.data

import com.veltavo.plus.downloads.offlinesupport.data.mappers.DataToDomainMapper
import com.veltavo.plus.downloads.offlinesupport.data.mediators.LaunchModeMediator
import com.veltavo.plus.downloads.offlinesupport.data.repositories.OfflineSupportRepositoryImpl
import com.veltavo.plus.offlinesupport.main.repositories.OfflineSupportRepository
import org.koin.dsl.module

val module = module {
    factory { LaunchModeMediator(get()) }
    factory { DataToDomainMapper() }
    // Koin resolves each get() by the type of the matching constructor parameter.
    factory<OfflineSupportRepository> { OfflineSupportRepositoryImpl(get(), get(), get()) }
}
