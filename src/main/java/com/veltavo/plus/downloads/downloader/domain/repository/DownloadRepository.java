package com.veltavo.plus.downloads.downloader.domain.repository;

import com.veltavo.plus.downloads.downloader.domain.models.AssetDownloadRequest;
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode;
import com.veltavo.plus.downloads.downloader.domain.models.DownloadError;
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem2;
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem4;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.e;

/**
 * Streams wrap their items in arrow.core.e, so consumers must unwrap each emission before use.
 */
public interface DownloadRepository
{
    e<arrow.core.e<DownloadError>> observeDownload(AssetDownloadRequest request);

    e<arrow.core.e<DownloadItem2>> observeDownloadStatus(String downloadId);

    e<List<DownloadItem4>> getAllDownloads();

    /**
     * A suspending call: it returns through the continuation, with a Result that carries any
     * failure.
     */
    Object removeDownload(String downloadId, Continuation<? super Result<Unit>> $completion);

    e<DownloadEpisode> observeActiveDownloads();

    Object getDownloadSize(String downloadId, Continuation<? super Result<Long>> $completion);

    /**
     * Progress is passed as a raw long; this contract does not fix its unit or range.
     */
    Object updateProgress(String downloadId, long progress, Continuation<? super Result<Unit>> $completion);
}
