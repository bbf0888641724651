/*
 * Declares progress tracking for one download: a flow of DownloadItem updates for a given file,
 * and a suspending cancel keyed by unique id that yields a Result.
 */
package com.veltavo.plus.downloads.downloader.domain.repository;

import com.veltavo.plus.downloads.downloader.domain.models.DownloadFile;
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadProgressRepository
{
    Flow<DownloadItem> observeDownloadProgress(DownloadFile downloadFile);

    Object cancelDownload(String uniqueId, Continuation<? super Result<Unit>> $completion);
}
