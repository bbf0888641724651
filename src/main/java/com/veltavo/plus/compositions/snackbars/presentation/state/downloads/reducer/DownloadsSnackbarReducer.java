/*
 * Fixes the generic StateStore to DownloadSnackbar and DownloadAction, so implementations supply a
 * store typed for download snackbars.
 */
package com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer;

import com.veltavo.plus.compositions.snackbars.presentation.models.downloads.DownloadSnackbar;
import com.veltavo.plus.presentation.state.StateStore;

public interface DownloadsSnackbarReducer extends StateStore<DownloadSnackbar, DownloadAction> {
}
