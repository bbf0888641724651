/*
 * Suspend contract whose schedule call receives a caller-supplied CoroutineScope and resumes with
 * Unit.
 */
package com.veltavo.plus.downloads.downloader.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public interface DownloadScheduler {
    Object schedule(CoroutineScope scope, Continuation<? super Unit> continuation);
}
