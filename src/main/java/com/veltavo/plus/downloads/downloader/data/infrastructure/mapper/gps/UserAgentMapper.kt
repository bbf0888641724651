/*
 * Produces the user agent string for download requests. It prefers the system WebView default and
 * builds a synthetic agent from platform, postfix and config versions only when that call throws.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps

import android.content.Context
import android.webkit.WebSettings
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.newCommons.Platform
import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadInitConfigParams

internal class UserAgentMapper {
    fun map(context: Context, downloadInitConfigParams: DownloadInitConfigParams): String {
        val platform =
            if (DeviceUtils2.isAndroidPlatform(context)) Platform.ANDROID.name else DeviceUtils2.getPlatformName(context)
        // Platform, postfix and both versions are computed before the try even though only the
        // fallback branch uses them.
        val postFix = DeviceUtils2.getUserAgentPostFix(context)
        val buildNumber = downloadInitConfigParams.osVersion
        val sysVersion = downloadInitConfigParams.appVersion

        return try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            "Mozilla/$buildNumber (Linux; U; $postFix $buildNumber; it; $platform Build/$sysVersion)"
        }
    }
}
