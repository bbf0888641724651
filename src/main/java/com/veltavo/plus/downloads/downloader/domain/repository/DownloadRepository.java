/*
 * Declares the download store's contract. It offers streams for one request, for one id's status,
 * for all downloads and for active episodes, plus suspending operations to remove a download, read
 * its size and record progress.
 */
package com.veltavo.plus.downloads.downloader.domain.repository;

import com.veltavo.plus.downloads.downloader.domain.models.AssetDownloadRequest;
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode;
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem2;
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem4;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Streams wrap their items in arrow.core.Option, so consumers must unwrap each emission before use.
 */
public interface DownloadRepository
{
    Flow<arrow.core.Option<DownloadItem2>> observeDownload(AssetDownloadRequest request);

    Flow<arrow.core.Option<DownloadItem2>> observeDownloadStatus(String downloadId);

    Flow<List<DownloadItem4>> getAllDownloads();

    /**
     * Each suspending call takes a Continuation and returns Object, which is either the Result or
     * the coroutine suspension marker.
     */
    Object removeDownload(String downloadId, Continuation<? super Result<Unit>> $completion);

    Flow<DownloadEpisode> observeActiveDownloads();

    Object getDownloadSize(String downloadId, Continuation<? super Result<Long>> $completion);

    Object updateProgress(String downloadId, long progress, Continuation<? super Result<Unit>> $completion);
}
