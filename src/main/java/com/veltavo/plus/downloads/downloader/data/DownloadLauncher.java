/*
 * Suspend contract whose launch takes a caller-supplied CoroutineScope and resumes with Unit.
 */
package com.veltavo.plus.downloads.downloader.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public interface DownloadLauncher {
    Object launch(CoroutineScope scope, Continuation<? super Unit> continuation);
}
