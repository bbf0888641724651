/*
 * Connects the download manager's event bus to the event repository. schedule watches the
 * manager's initialised-state flow and starts observeDownloadEvents in the caller's scope each
 * time that flow emits true. The observer stores each event's device id, maps the event to a
 * domain event and logs it on its own coroutine. The two job fields hold the most recently
 * launched work, so a repeat call cancels the earlier job first.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure

import com.veltavo.plus.downloads.downloader.data.DownloadScheduler
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadEventMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.events.domain.repositories.EventRepository
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DownloadEventsCollector internal constructor(
    private val downloadMangerProvider: DownloadManagerProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val downloadEventsRepository: EventRepository,
    private val downloadManagerEventToDomainEventMapper: DownloadEventMapper
) : DownloadScheduler {

    private var eventsJob: Job? = null
    private var downloadsJob: Job? = null

    override suspend fun schedule(scope: CoroutineScope) {
        // A second schedule call replaces the earlier state collector instead of running alongside
        // it.
        eventsJob?.cancel()
        eventsJob = scope.launch(dispatcherProvider.io()) {
            downloadMangerProvider.getInitialisedState().collect {
                // Events are observed in the caller's scope once the download manager is ready
                if (it) observeDownloadEvents(scope)
            }
        }
    }

    suspend fun observeDownloadEvents(scope: CoroutineScope) {
        // A repeated true emission restarts collection, so every event is still logged only once.
        downloadsJob?.cancel()
        downloadsJob = scope.launch(dispatcherProvider.main()) {
            // The device id is stored on the main dispatcher before mapping. Each logEvent runs as
            // a child coroutine on the default dispatcher, so slow logging doesn't hold up
            // collection and logs may finish out of order.
            downloadMangerProvider
                .getEventBus()
                .events
                .onEach { downloadEvent ->
                    downloadEventsRepository.setDeviceId(downloadEvent.contentId, downloadEvent.uuid)
                }
                .map(downloadManagerEventToDomainEventMapper::map)
                .collect { event -> launch(dispatcherProvider.default()) { downloadEventsRepository.logEvent(event) } }
        }
    }
}
