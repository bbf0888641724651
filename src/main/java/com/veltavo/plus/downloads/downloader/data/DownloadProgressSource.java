/*
 * Pairs a progress stream with task cancellation: observeProgress yields a Flow of
 * DownloadAssetModel for a DownloadParamsModel, and cancelTask resumes with Result<Unit> for an
 * id.
 */
package com.veltavo.plus.downloads.downloader.data;

import com.veltavo.plus.downloads.downloader.data.models.DownloadAssetModel;
import com.veltavo.plus.downloads.downloader.data.models.DownloadParamsModel;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadProgressSource {
    Object cancelTask(String id, Continuation<? super Result<Unit>> continuation);

    Flow<DownloadAssetModel> observeProgress(DownloadParamsModel downloadParamsModel);
}
