/*
 * Declares an asynchronous store of offline assets with generic metadata. One-shot reads go
 * through getContent by content id or getContents by owner id. observeContent and observeContents
 * return Flows for ongoing updates of the same data. Writes cover the whole asset, its DRM
 * license, its download state, or an UpdatedAsset record, and each reports a kotlin Result through
 * the continuation.
 */
package com.veltavo.player.downloadmanager.persistence;

import com.veltavo.player.downloadmanager.asset.domain.models.Asset;
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState;
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense;
import com.veltavo.player.downloadmanager.persistence.models.UpdatedAsset;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * OfflineContentMetaData is a type parameter, not a concrete class, so each Asset carries whatever
 * metadata type the implementation chooses.
 */
public interface OfflineContentStore<OfflineContentMetaData> {
    Object getContent(String contentId, Continuation<? super Result<Asset<OfflineContentMetaData>>> continuation);

    Object getContents(String ownerId, Continuation<? super Result<? extends List<Asset<OfflineContentMetaData>>>> continuation);

    Flow<Asset<OfflineContentMetaData>> observeContent(String contentId);

    Flow<List<Asset<OfflineContentMetaData>>> observeContents(String ownerId);

    Object removeContent(String contentId, Continuation<? super Result<Unit>> continuation);

    /**
     * Note the argument order: the asset comes before its content id here and in updateState, but
     * saveLicense takes the content id first.
     */
    Object saveContent(Asset<OfflineContentMetaData> asset, String contentId, Continuation<? super Result<Unit>> continuation);

    Object saveLicense(String contentId, DrmLicense license, Continuation<? super Result<Unit>> continuation);

    Object saveRecord(UpdatedAsset updatedAsset, Continuation<? super Result<Unit>> continuation);

    Object updateState(DownloadState state, String contentId, Continuation<? super Result<Unit>> continuation);
}
