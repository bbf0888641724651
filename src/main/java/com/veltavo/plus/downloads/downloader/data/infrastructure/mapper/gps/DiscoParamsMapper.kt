/*
 * Builds the comma-separated key=value parameter string that GpsClientConfigMapper passes into
 * GpsNetworkClientConfig.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps

import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadInitConfigParams

internal class DiscoParamsMapper {
    fun map(downloadInitConfigParams: DownloadInitConfigParams): String {
        // Values are inserted unescaped, so a comma or equals sign inside one would blur the pair
        // boundaries.
        return "realm=${downloadInitConfigParams.realm},siteLookupKey=${downloadInitConfigParams.siteLookupKey},bid=${downloadInitConfigParams.bid},hth=${downloadInitConfigParams.hth}"
    }
}
