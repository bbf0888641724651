/*
 * Hands out the downloads snackbar reducer and events reducer, resolving each from Koin on first
 * request and keeping it in a field until clear() empties both.
 */
package com.veltavo.plus.compositions.snackbars.presentation.state.downloads.providers

import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.DownloadReducerImpl
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.DownloadsSnackbarReducer
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events.DownloadsSnackBarEventReducer
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events.DownloadsSnackbarEventsReducer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class DownloadStateProviderImpl : SnackbarProvider, KoinComponent {
    private var reducerCache: DownloadsSnackbarReducer? = null
    private var eventsCache: DownloadsSnackbarEventsReducer? = null

    /**
     * The Lazy from inject() is read at once and its value stored, so later calls skip Koin until
     * the cache is set back to null.
     */
    override fun getReducer(): DownloadsSnackbarReducer =
        reducerCache ?: inject<DownloadReducerImpl>().value.also { reducerCache = it }

    override fun getEvents(): DownloadsSnackbarEventsReducer =
        eventsCache ?: inject<DownloadsSnackBarEventReducer>().value.also { eventsCache = it }

    /**
     * After this, the next getReducer() or getEvents() call resolves its reducer from Koin again.
     */
    override fun clear() {
        reducerCache = null
        eventsCache = null
    }
}
