/*
 * Suspend-style contract for locally stored download progress. Each write resumes with a kotlin
 * Result, so failures come back as values, and get streams a map from String keys to
 * DownloadProgress for one user and profile.
 */
package com.veltavo.plus.downloads.downloader.data;

import com.veltavo.plus.downloads.downloader.data.models.DownloadProgress;

import java.util.Map;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadLocalDataSource {
    Object deleteDownload(String id, Continuation<? super Result<Unit>> continuation);

    Object deleteDownloads(String id, Continuation<? super Result<Unit>> continuation);

    Flow<Map<String, DownloadProgress>> get(String userId, String profileId);

    Object insertProgress(String userId, String profileId, String assetId,
            Continuation<? super Result<Long>> continuation);

    Object saveDownload(DownloadProgress downloadProgress, Continuation<? super Result<Unit>> continuation);
}
