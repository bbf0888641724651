/*
 * Fixes the generic StateStore to DownloadEvent and DownloadsSnackBarEvent, giving download
 * snackbar events their own store type, separate from DownloadsSnackbarReducer.
 */
package com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events;

import com.veltavo.plus.compositions.snackbars.presentation.models.downloads.events.DownloadEvent;
import com.veltavo.plus.presentation.state.StateStore;

public interface DownloadsSnackbarEventsReducer extends StateStore<DownloadEvent, DownloadsSnackBarEvent> {
}
