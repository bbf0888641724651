/*
 * Reads, saves and clears a stored download error for each content id, all as suspend calls.
 */
package com.veltavo.player.downloadmanager.download.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavo.player.downloadmanager.download.data.errors.DownloadException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadErrorStore {
    /**
     * Resumes with a DownloadException, although saveError accepts any Exception, so an
     * implementation must turn one into the other.
     */
    Object getError(@NonNull String contentId, @NonNull Continuation<? super DownloadException> continuation);

    Object saveError(@NonNull String contentId, @NonNull Exception exception, @NonNull Continuation<? super Unit> continuation);

    Object clearError(@NonNull String contentId, @NonNull Continuation<? super Unit> continuation);
}
