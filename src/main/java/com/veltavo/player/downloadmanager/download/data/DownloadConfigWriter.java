/*
 * Persists a DownloadConfig from the domain layer as a Kotlin suspend call.
 */
package com.veltavo.player.downloadmanager.download.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadConfigWriter {
    /**
     * Resumes with Unit once the write completes, or returns it directly if there was no need to
     * suspend.
     */
    @Nullable Object writeConfig(
            @NonNull DownloadConfig config,
            @NonNull Continuation<? super Unit> completion
    );
}
