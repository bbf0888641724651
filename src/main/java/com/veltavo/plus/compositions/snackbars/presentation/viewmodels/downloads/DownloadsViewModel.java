/*
 * Declares one entry point, observe, which runs in a CoroutineScope the caller chooses.
 */
package com.veltavo.plus.compositions.snackbars.presentation.viewmodels.downloads;

import kotlinx.coroutines.CoroutineScope;

public interface DownloadsViewModel {
    void observe(CoroutineScope scope);
}
