package com.veltavo.plus.downloads.downloader.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.q0;

/**
 * Schedules download work within the given coroutine scope.
 */
public interface DownloadScheduler {
    Object schedule(q0 scope, Continuation<? super Unit> continuation);
}
