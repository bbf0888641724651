/*
 * Pairs the clear operation from Clearable with getters for a downloads snackbar events reducer
 * and a downloads snackbar reducer.
 */
package com.veltavo.plus.compositions.snackbars.presentation.state.downloads.providers;

import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.DownloadsSnackbarReducer;
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events.DownloadsSnackbarEventsReducer;

public interface SnackbarProvider extends Clearable {
    DownloadsSnackbarEventsReducer getEvents();

    DownloadsSnackbarReducer getReducer();
}
