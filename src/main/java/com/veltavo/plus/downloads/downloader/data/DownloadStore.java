package com.veltavo.plus.downloads.downloader.data;

import com.veltavo.plus.downloads.downloader.data.models.DownloadAssetModel;
import com.veltavo.plus.downloads.downloader.data.models.DownloadQuery;

import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Stores download assets and lets callers observe them per user, per query or grouped by id.
 */
public interface DownloadStore {
    Object cancelDownload(String id, Continuation<? super Result<Unit>> continuation);

    Object removeDownload(String id, Continuation<? super Result<Unit>> continuation);

    Flow<List<DownloadAssetModel>> observeDownloadsForUser(String userId);

    /**
     * Emits an arrow.core.Option per change, so a query with no match gives an empty value instead of
     * nothing.
     */
    Flow<arrow.core.Option<DownloadAssetModel>> observeDownload(DownloadQuery downloadQuery);

    /**
     * The map is keyed by asset id, each entry holding every matching download.
     */
    Flow<Map<String, List<DownloadAssetModel>>> observeDownloadsByIds(List<String> ids);
}
