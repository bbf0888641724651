/*
 * Wires the download event bus into Koin: one eagerly created bus backs both event interfaces, and
 * the other pieces are resolved by type around it. The use case takes its asset manager from
 * parameters passed at lookup.
 */
package com.veltavo.player.downloadmanager.eventbus.di

import com.veltavo.player.downloadmanager.eventbus.DownloadEventBus
import com.veltavo.player.downloadmanager.eventbus.domain.EventFlowSource
import com.veltavo.player.downloadmanager.eventbus.domain.EventPublisher
import com.veltavo.player.downloadmanager.eventbus.mapper.DownloadStateMapper
import com.veltavo.player.downloadmanager.eventbus.repository.AssetProgressPublisher
import com.veltavo.player.downloadmanager.eventbus.repository.EventRepository
import com.veltavo.player.downloadmanager.eventbus.repository.EventRepository2
import com.veltavo.player.downloadmanager.eventbus.usecase.DownloadProgressUseCase
import com.veltavo.player.downloadmanager.eventbus.usecase.cache.DownloadStateCache
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for download event bus.
 */
public fun <OfflineContentMetaData : Any> eventBusModule(): Module = module {
  // One bus instance serves both as publisher and as flow source.
  val downloadEventBus = DownloadEventBus()

  // As a factory, every injection gets a new mapper instead of a shared one.
  factory {
    DownloadStateMapper<OfflineContentMetaData>()
  }

  single<EventPublisher> { downloadEventBus }
  // The same instance sits under both interfaces, so events sent through the publisher reach
  // collectors of the flow source. Each eventBusModule call builds its own bus.
  single<EventFlowSource> { downloadEventBus }
  single { DownloadStateCache() }
  single { AssetProgressPublisher<OfflineContentMetaData>(get()) }
  // Bound only as EventRepository2, so consumers must request that type.
  single<EventRepository2> { EventRepository(get()) }

  // Being single, the parameter supplying assetManager is read only on first resolution. Later
  // lookups return the cached instance whatever parameters they pass.
  single { params ->
    DownloadProgressUseCase<OfflineContentMetaData>(
      assetManager = params.get(),
      stateCache = get(),
      repository = get(),
      timeProvider = get(),
      stateMapper = get(),
      eventDataRepository = get()
    )
  }
}
