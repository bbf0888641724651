/*
 * Assembles a GpsNetworkClientConfig for the download resolver from one DownloadInitConfigParams.
 * It delegates the user agent, client identifier and parameter string to its three injected
 * mappers and copies the URL and debug flag straight across.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps

import android.content.Context
import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadInitConfigParams
import com.veltavo.player.resolver.gps.GpsNetworkClientConfig

internal class GpsClientConfigMapper(
    private val userAgentMapper: UserAgentMapper,
    private val discoClientMapper: DiscoClientMapper,
    private val discoParamsMapper: DiscoParamsMapper
) {
    fun map(
        context: Context,
        downloadInitConfigParams: DownloadInitConfigParams,
        authorizationToken: () -> String
    ): GpsNetworkClientConfig {
        // Arguments are positional, so their order must match the GpsNetworkClientConfig
        // constructor; the language string is the same fixed value for every call.
        return GpsNetworkClientConfig(
            downloadInitConfigParams.downloadUrl,
            authorizationToken,
            "en-US,en;q=0.5",
            userAgentMapper.map(context, downloadInitConfigParams),
            discoClientMapper.map(context, downloadInitConfigParams),
            discoParamsMapper.map(downloadInitConfigParams),
            downloadInitConfigParams.isDebug
        )
    }

    private companion object
}
