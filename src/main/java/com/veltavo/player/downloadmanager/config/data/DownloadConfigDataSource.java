/*
 * Loads and saves the stored download configuration through suspending calls that wrap success or
 * failure in a Result.
 */
package com.veltavo.player.downloadmanager.config.data;

import com.veltavo.player.downloadmanager.config.data.models.StoredConfig;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadConfigDataSource {
    Object getConfig(Continuation<? super Result<StoredConfig>> $completion);

    Object saveConfig(StoredConfig storedConfig, Continuation<? super Result<Unit>> continuation);
}
