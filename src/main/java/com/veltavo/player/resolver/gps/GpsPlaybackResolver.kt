/*
 * Resolves downloaded content by asking the GPS playback resources service either for DRM data
 * alone or for both manifest and DRM data. Both public entry points funnel into
 * requestPlaybackResources. It builds a request using the offline consumption type, device and
 * capability info read from the providers on each call, and the user's video quality preference.
 * responseMapperFor turns each response into a Success or an Error. Failures of the request Single
 * are returned as Error results instead of being propagated.
 */
package com.veltavo.player.resolver.gps

import com.veltavo.player.resolver.gps.api.model.ConsumptionType
import com.veltavo.player.resolver.gps.api.model.DeviceMediaCapabilities
import com.veltavo.player.resolver.gps.api.model.PlaybackResourcesRequest
import com.veltavo.player.resolver.gps.api.model.PlaybackResourcesResponse
import com.veltavo.player.resolver.gps.api.model.ResourceType
import com.veltavo.player.resolver.gps.api.model.VideoQuality
import com.veltavo.player.resolver.gps.util.toContent
import com.veltavo.player.resolver.gps.util.toDevice
import com.veltavo.player.resolver.gps.util.toDeviceInfo
import com.veltavo.videoplayer.common.playbackinfo.capabilities.CapabilitiesSource
import com.veltavo.videoplayer.common.playbackinfo.device.DeviceInfoProvider
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import io.reactivex.Single

// this class only resolves playback content for the offline consumption type
class GpsPlaybackResolver(
    private val capabilitiesProvider: CapabilitiesSource,
    private val deviceInfoProvider: DeviceInfoProvider,
    networkClientConfig: GPSNetworkClientConfig,
    private val client: PlaybackResourcesClient = PlaybackResourcesClient(networkClientConfig)
) : ContentResolver {

    /**
     * Requests only the DRM resource, without the manifest.
     */
    override fun loadDownload(
        contentId: String,
        downloadId: String,
        videoQuality: String
    ): Single<ContentResolverResult> =
        requestPlaybackResources(contentId, downloadId, videoQuality, listOf(ResourceType.DRM))

    /**
     * Requests the manifest together with the DRM resource.
     */
    override fun loadOffline(
        contentId: String,
        downloadId: String,
        videoQuality: String
    ): Single<ContentResolverResult> =
        requestPlaybackResources(
            contentId,
            downloadId,
            videoQuality,
            listOf(ResourceType.MANIFEST, ResourceType.DRM)
        )

    private fun requestPlaybackResources(
        contentId: String,
        downloadId: String,
        videoQuality: String,
        resourceTypes: List<ResourceType>
    ): Single<ContentResolverResult> {
        // The consumption type is OFFLINE for both entry points.
        val consumptionType = ConsumptionType.OFFLINE
        val device = with(deviceInfoProvider.deviceInfo) {
            toDevice()
        }
        val deviceInfo = with(capabilitiesProvider.capabilities) {
            toDeviceInfo()
        }
        // videoQuality is upper-cased before valueOf, so "high" is looked up as "HIGH". An
        // unmatched name throws IllegalArgumentException synchronously, before the Single exists,
        // so onErrorReturn does not catch it.
        val userPreference =
            DeviceMediaCapabilities.UserPreference(VideoQuality.valueOf(videoQuality.uppercase()))
        val deviceMediaCapabilities =
            DeviceMediaCapabilities(device, deviceInfo, userPreference)

        // Errors from the fetch and from the response mapping both reach onErrorReturn, which
        // wraps the throwable in an Error result, so the returned Single does not fail for them.
        return client.fetchPlaybackResources(
            PlaybackResourcesRequest(
                consumptionType = consumptionType,
                deviceMediaCapabilities = deviceMediaCapabilities,
                mediaFormat = "android",
                contentId = contentId,
                downloadId = downloadId,
                resources = resourceTypes
            )
        ).map(responseMapperFor(contentId))
            .onErrorReturn { ContentResolverResult.Error(throwable = it) }
    }

    /**
     * Branches are checked in order. No errors and no exception gives Success. An exception with
     * no errors gives an Error carrying that exception. A non-empty errors list wins over any
     * exception and gives an Error with only the first error's status converted to Int, for
     * example 403 yields 403, and a null status stays null.
     */
    private fun responseMapperFor(contentId: String): (PlaybackResourcesResponse) -> ContentResolverResult =
        { response ->
            val errors = response.errors
            val exception = response.error

            when {
                errors.isNullOrEmpty() && exception == null ->
                    ContentResolverResult.Success(
                        item = response.toContent(contentId)
                    )
                errors.isNullOrEmpty() && exception != null ->
                    ContentResolverResult.Error(
                        throwable = exception
                    )
                else -> ContentResolverResult.Error(
                    status = errors?.firstOrNull()?.status?.toInt()
                )
            }
        }
}
