package com.veltavo.plus.downloads.offlinesupport.data.repositories

import com.veltavo.plus.downloads.offlinesupport.data.mappers.DataToDomainMapper
import com.veltavo.plus.downloads.offlinesupport.data.mediators.LaunchModeMediator
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.offlinesupport.domain.models.OfflineContent
import com.veltavo.plus.offlinesupport.main.repositories.OfflineSupportRepository
import kotlinx.coroutines.withContext

/**
 * Implementation of [OfflineSupportRepository]. This repository will only communicate with its data
 * mediators to fetch its data. This repo will only be interested in mapping its data objects,
 * containing raw data, to the domain objects its already interested in retaining.
 */
internal class OfflineSupportRepositoryImpl(
    private val launchModeMediator: LaunchModeMediator,
    private val dataToDomainMapper: DataToDomainMapper,
    private val dispatcherProvider: DispatcherProvider,
) : OfflineSupportRepository {

    override suspend fun fetchOfflineContent(): OfflineContent {
        // Both the mediator fetch and the mapping run on the IO dispatcher, so callers may invoke
        // this from the main thread; the result is returned after switching back to the caller's
        // context.
        return withContext(dispatcherProvider.io()) {
            // The mediator's raw data is fetched first and passed whole to the mapper; any
            // exception from either step propagates to the caller unchanged.
            val data = launchModeMediator.fetchLaunchMode()
            dataToDomainMapper.map(data)
        }
    }
}
