/*
 * Builds the colon-separated client identifier that GpsClientConfigMapper hands to
 * GpsNetworkClientConfig, combining a detected platform name with OS, flavour and app version from
 * the download config.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps

import android.content.Context
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.newCommons.Platform
import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadInitConfigParams

internal class DiscoClientMapper {
    fun map(context: Context, downloadInitConfigParams: DownloadInitConfigParams): String {
        val platform = if (DeviceUtils2.isAndroidPlatform(context)) {
            Platform.ANDROID.name
        } else {
            DeviceUtils2.getPlatformName(context)
        }
        // Fields are joined in fixed order with no escaping, e.g. platform ANDROID, osVersion 14,
        // appFlavour eu, appVersion 3.2 give "ANDROID:14:eu:3.2".
        return "$platform:${downloadInitConfigParams.osVersion}:${downloadInitConfigParams.appFlavour}:${downloadInitConfigParams.appVersion}"
    }
}
