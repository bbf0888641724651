package com.veltavo.plus.downloads.downloader.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.q0;

/**
 * Starts downloads inside the scope the caller supplies.
 */
public interface DownloadLauncher {
    Object launch(q0 scope, Continuation<? super Unit> continuation);
}
