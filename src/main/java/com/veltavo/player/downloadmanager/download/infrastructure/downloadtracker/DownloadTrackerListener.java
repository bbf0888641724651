/*
 * Receives batches of changed assets, and single failures paired with the exception that caused
 * them.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker;

import androidx.annotation.NonNull;

import com.veltavo.player.downloadmanager.persistence.models.UpdatedAsset;

import java.util.List;

public interface DownloadTrackerListener {
    void onDownloadsChanged(@NonNull List<UpdatedAsset> updatedAssets);

    /**
     * The exception is not marked non-null, so implementations should allow a null cause.
     */
    void onDownloadFailed(@NonNull UpdatedAsset failedAsset, Exception exception);
}
