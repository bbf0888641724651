/*
 * Turns an asset's state into download events and hands them to the injected event publisher. Each
 * method reads the asset's content id, download id and current progress from its download
 * metadata, wraps them in one event type, and suspends while publishing. The class holds no state
 * beyond the publisher, so it imposes no call order; the caller picks which event fits. Two
 * methods pass through extra figures.
 */
package com.veltavo.player.downloadmanager.eventbus.repository

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.eventbus.domain.EventPublisher
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent.Completed
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent.Error
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent.Paused
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent.Quartile
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent.Queued
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent.Resumed
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent.Started

/**
 * OfflineContentMetaData is a type parameter, not a concrete type: it only matches each method to
 * the asset's metadata type and is never read here.
 */
class AssetProgressPublisher<OfflineContentMetaData>(private val eventPublisher: EventPublisher) {

    /**
     * Progress is read when the method is called, so the event carries whatever the metadata holds
     * at that moment.
     */
    suspend fun publishCompleted(asset: Asset<OfflineContentMetaData>) {
        eventPublisher.publish(
            Completed(
                asset.contentId,
                asset.downloadId,
                asset.downloadMetadata.progress
            )
        )
    }

    suspend fun publishError(asset: Asset<OfflineContentMetaData>) {
        eventPublisher.publish(
            Error(
                asset.contentId,
                asset.downloadId,
                asset.downloadMetadata.progress
            )
        )
    }

    suspend fun publishPaused(asset: Asset<OfflineContentMetaData>) {
        eventPublisher.publish(
            Paused(
                asset.contentId,
                asset.downloadId,
                asset.downloadMetadata.progress
            )
        )
    }

    /**
     * The range index and range count go into the Quartile event unchanged.
     */
    suspend fun publishRangeProgress(asset: Asset<OfflineContentMetaData>, rangeIndex: Int, rangesInContent: Int) {
        eventPublisher.publish(
            Quartile(
                asset.contentId,
                asset.downloadId,
                asset.downloadMetadata.progress,
                rangeIndex,
                rangesInContent
            )
        )
    }

    /**
     * Publishes a Queued event rather than a separate progress type, with totalDownloads carried
     * alongside the asset's progress.
     */
    suspend fun publishProgress(asset: Asset<OfflineContentMetaData>, totalDownloads: Int) {
        eventPublisher.publish(
            Queued(
                asset.contentId,
                asset.downloadId,
                asset.downloadMetadata.progress,
                totalDownloads
            )
        )
    }

    suspend fun publishResumed(asset: Asset<OfflineContentMetaData>) {
        eventPublisher.publish(
            Resumed(
                asset.contentId,
                asset.downloadId,
                asset.downloadMetadata.progress
            )
        )
    }

    suspend fun publishStarted(asset: Asset<OfflineContentMetaData>) {
        eventPublisher.publish(
            Started(
                asset.contentId,
                asset.downloadId,
                asset.downloadMetadata.progress
            )
        )
    }
}
