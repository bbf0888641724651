/*
 * Builds a GpsPlaybackResolver for downloads from a Context and the download's init parameters.
 * Device capabilities and device info come from sources built on that Context. The network client
 * config comes from GpsClientConfigMapper, which also receives a lambda that reads the login token
 * from LoginPersistentDataSource.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.factory

import android.content.Context
import com.veltavo.capabilities.DeviceCapabilitiesSource
import com.veltavo.capabilities.SimpleApplicationConfiguration
import com.veltavo.deviceinfo.DeviceInfoProvider
import com.veltavo.luna.data.login.LoginPersistentDataSource
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsClientConfigMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadInitConfigParams
import com.veltavo.player.resolver.gps.GpsPlaybackResolver
import com.veltavo.utils.UserAgentBuilder

/**
 * Creates the [GpsPlaybackResolver] used for downloads.
 *
 * @property loginPersistentDataSource An instance of [LoginPersistentDataSource].
 */
internal class GpsResolverFactory(
    private val loginPersistentDataSource: LoginPersistentDataSource,
    private val gpsClientConfigMapper: GpsClientConfigMapper
) {

    /**
     * Each call builds new capability, device-info and config objects and caches none of them, so
     * every caller gets its own resolver.
     */
    fun createGpsResolver(
        context: Context,
        downloadInitParams: DownloadInitConfigParams
    ) = GpsPlaybackResolver(
        capabilitiesProvider = DeviceCapabilitiesSource(
            context = context,
            deviceCapabilitiesProvider = SimpleApplicationConfiguration(context)
        ),
        deviceInfoProvider = DeviceInfoProvider(
            context = context,
            buildInfo = UserAgentBuilder()
        ),
        networkClientConfig = gpsClientConfigMapper.map(
            context = context,
            downloadInitConfigParams = downloadInitParams
        ) {
            // Because this is a lambda, the token is looked up each time the lambda is invoked,
            // not captured once when the resolver is built.
            loginPersistentDataSource.getToken()
        }
    )
}
