package com.veltavo.plus.downloads.downloader.data.infrastructure

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes through each upstream list, keeping only assets owned by one of the given profile ids
 * (what both of DownloadRepository's callers pass).
 */
internal class FilteredAssetsFlow(
    private val upstream: Flow<List<Asset<DownloadAsset>>>,
    private val assetIds: Array<out String>
) : Flow<List<Asset<DownloadAsset>>> {

    override suspend fun collect(collector: FlowCollector<List<Asset<DownloadAsset>>>) {
        upstream.collect(FilterCollector(collector, assetIds))
    }

    private class FilterCollector(
        private val downstream: FlowCollector<List<Asset<DownloadAsset>>>,
        private val assetIds: Array<out String>
    ) : FlowCollector<List<Asset<DownloadAsset>>> {

        /**
         * Emits on every upstream value, even when the filtered list is empty, so an empty
         * assetIds gives a stream of empty lists.
         */
        override suspend fun emit(value: List<Asset<DownloadAsset>>) {
            val filtered = value.filter { asset -> assetIds.contains(asset.ownerId) }

            downstream.emit(filtered)
        }
    }
}
