package com.veltavo.plus.downloads.downloader.data.infrastructure

import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent
import com.veltavo.plus.downloads.downloader.data.DownloadLauncher
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.reporting.api.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The [DownloadMonitor] observes the initialised state of the download manager and, once it is
 * initialised, reports the errors of its error bus.
 */
class DownloadMonitor(
    private val errorReporter: ErrorReporter,
    private val dispatcherProvider: DispatcherProvider,
    private val downloadMangerProvider: DownloadManagerProvider,
) : DownloadLauncher {

    /**
     * Job collecting the initialised state of the download manager
     */
    private var stateJob: Job? = null

    /**
     * Job collecting the error bus events
     */
    private var errorJob: Job? = null

    /**
     * Cancels any previous state observer and starts observing the initialised state of the
     * download manager in the given scope.
     *
     * @param scope A coroutine scope to launch in.
     */
    override suspend fun launch(scope: CoroutineScope) {
        // Calling launch again cancels the earlier state observer first, so only one collector of
        // the initialised state runs at a time. The error observer it started is held separately
        // in errorJob and is not cancelled here.
        stateJob?.cancel()
        // The state observer runs on the io dispatcher inside the caller's scope, so it stops when
        // that scope is cancelled.
        stateJob = scope.launch(dispatcherProvider.io) {
            // The caller's scope, not this coroutine, is handed to the restarter, so the error
            // observer it starts is a sibling job. It keeps running if only stateJob is cancelled
            // by a later launch call.
            downloadMangerProvider.getInitialisedState().collect(ErrorObserverRestarter(this@DownloadMonitor, scope))
        }
    }

    /**
     * This will begin our observation of errors which occur during the lifecycle of the downloads,
     * cancelling any previous observer.
     *
     * @param scope A coroutine scope to launch the observer into.
     */
    fun observeErrors(scope: CoroutineScope) {
        // Cancelling before relaunching keeps a single error collector alive. Without it, every
        // initialised emission would add another collector and each error would be reported once
        // per collector.
        errorJob?.cancel()
        // This call is not synchronised, so the cancel-then-assign step assumes callers do not run
        // it concurrently.
        errorJob = scope.launch(dispatcherProvider.io) {
            downloadMangerProvider.getErrorBus().errors.collect(ErrorBusCollector(this@DownloadMonitor))
        }
    }

    /**
     * A collector for the state flow of the manager being initialised.
     *
     * @property monitor The [DownloadMonitor] whose error observer is started.
     *
     * @property scope The scope specified to put the error observer into, which is passed into
     * [observeErrors].
     */
    private class ErrorObserverRestarter(
        private val monitor: DownloadMonitor,
        private val scope: CoroutineScope
    ) : FlowCollector<Boolean> {

        /**
         * When the manager reports that it is initialised, the monitor's error observer is
         * (re)started.
         */
        override suspend fun emit(value: Boolean) {
            // A false value leaves any running error observer untouched. Only a true value
            // restarts it, so repeated true emissions each cancel and replace the previous
            // collector.
            if (value) {
                monitor.observeErrors(scope)
            }
        }
    }

    /**
     * Collects the error bus events and reports their exceptions.
     *
     * @property monitor The monitor whose error reporter is used.
     */
    private class ErrorBusCollector(
        private val monitor: DownloadMonitor
    ) : FlowCollector<ErrorEvent> {

        /**
         * Reports the throwable of every emitted error bus event
         */
        override suspend fun emit(value: ErrorEvent) {
            // Every event is passed on as a handled exception, with nothing filtered or
            // deduplicated.
            monitor.errorReporter.reportHandledException(value.throwable, null)
        }
    }
}
