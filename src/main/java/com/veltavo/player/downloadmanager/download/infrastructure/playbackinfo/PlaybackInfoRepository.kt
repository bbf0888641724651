/*
 * Turns a content-resolver lookup for a download into a cold flow that emits one
 * ResolvedDownloadInfo or throws ResolveFailedError. Both public methods run a blocking resolver
 * call inside a flow builder and pass the result to handleResult, which maps success to a record
 * and every other result to an exception. Nothing runs until the flow is collected, and each
 * collection calls the resolver again.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.playbackinfo

import com.veltavo.player.downloadmanager.download.infrastructure.errors.ResolveException.ResolveFailedError
import com.veltavo.player.downloadmanager.download.infrastructure.models.ResolvedDownloadInfo
import com.veltavo.utils.log.DiscoLogger
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Implementation of [PlaybackInfoProvider] that fetches content configuration data using Disco Content Resolver
 */
internal class PlaybackInfoRepository(private val resolver: ContentResolver) : PlaybackInfoProvider {

    /**
     * Same path as observePlaybackInfo but asks the resolver via loadDownload instead of
     * loadOffline, and logs nothing.
     */
    override fun observeRenewalPlaybackInfo(contentId: String, downloadId: String, videoQuality: String): Flow<ResolvedDownloadInfo> = flow {
        handleResult(resolver.loadDownload(contentId = contentId, downloadId = downloadId, videoQuality = videoQuality).blockingGet())
    }

    override fun observePlaybackInfo(
            contentId: String,
            downloadId: String,
            videoQuality: String
    ): Flow<ResolvedDownloadInfo> = flow {
        DiscoLogger.logVerbose(
                "Resolving downloadable stream, id: " +
                        "$contentId, downloadId: $downloadId, videoQuality: $videoQuality ..."
        )
        // blockingGet holds the collecting coroutine's thread until the resolver answers, because
        // this flow does not switch dispatchers itself.
        handleResult(resolver.loadOffline(contentId = contentId, downloadId = downloadId, videoQuality = videoQuality).blockingGet())
        // Reached only when handleResult returns normally, so a missing finish log after a start
        // log points to a failed resolve.
        DiscoLogger.logVerbose("Finished resolving downloadable stream, id: $contentId")
    }

    /**
     * Declared on FlowCollector so it can emit straight into the caller's flow builder.
     */
    private suspend fun FlowCollector<ResolvedDownloadInfo>.handleResult(result: ContentResolverResult) {
        // An Error result uses the throwable's message, or the status text when there is no
        // message; any other result type gets a fixed message.
        when (result) {
            is ContentResolverResult.Success -> {
                // Null item or config fields become empty strings, so a Success with a null item
                // still emits a record with all four fields empty instead of failing.
                emit(
                        ResolvedDownloadInfo(
                                contentId = result.item?.id ?: "",
                                licenseToken = result.item?.config?.authorization ?: "",
                                licenseUrl = result.item?.config?.licenseUrl ?: "",
                                manifestUrl = result.item?.url ?: "",
                        )
                )
            }
            is ContentResolverResult.Error -> throw ResolveFailedError(
                    Exception(
                            result.throwable?.message
                                    ?: result.status.toString()
                    )
            )
            else -> throw ResolveFailedError(Exception("Playback Info Resolve Failed"))
        }
    }
}
