/*
 * Reads and saves a domain-level DownloadConfig through suspending calls; each outcome, including
 * failure, comes back wrapped in a Result.
 */
package com.veltavo.player.downloadmanager.config.domain.repositories;

import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadConfigRepository {
    Object getConfig(Continuation<? super Result<DownloadConfig>> $completion);

    Object saveConfig(DownloadConfig downloadConfig, Continuation<? super Result<Unit>> continuation);
}
