/*
 * Converts between download data and assets. generateAsset builds a domain Asset from download
 * params, a DRM licence, a download state and a content owner string. toPersistenceModel turns an
 * asset and a state into the UpdatedAsset model used for persistence.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.assetgenerator;

import androidx.annotation.NonNull;

import com.veltavo.player.downloadmanager.asset.domain.models.Asset;
import com.veltavo.player.downloadmanager.download.data.models.DownloadParamsData;
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState;
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense;
import com.veltavo.player.downloadmanager.persistence.models.UpdatedAsset;

public interface AssetGenerator<OfflineContentMetaData> {

    @NonNull
    Asset<OfflineContentMetaData> generateAsset(@NonNull DownloadParamsData<OfflineContentMetaData> params,
                                                @NonNull DrmLicense license,
                                                @NonNull DownloadState downloadState,
                                                @NonNull String contentOwner);

    /**
     * The state is passed in apart from the asset, so the caller decides which state goes into the
     * persisted model.
     */
    @NonNull
    UpdatedAsset toPersistenceModel(@NonNull Asset<OfflineContentMetaData> asset,
                                    @NonNull DownloadState downloadState);
}
