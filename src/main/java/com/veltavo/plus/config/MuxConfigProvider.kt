package com.veltavo.plus.config

import android.content.Context
import com.veltavo.mux.config.MuxAppConfig
import com.veltavo.mux.config.MuxConfig
import com.veltavo.newCommons.DeviceUtils
import com.veltavo.plus.data.local.config.LocalConfigDataSource

/**
 * Builds the Mux plugin's config from the bundled app config (name, version and the Mux collector's
 * address) and the device's id; the plugin fills in the customer and viewer data itself.
 */
class MuxConfigProvider(
    private val context: Context,
    private val localConfigDataSource: LocalConfigDataSource,
) {
    fun muxConfig(): MuxConfig = with(localConfigDataSource.config) {
        MuxConfig(MuxAppConfig(appName, appVersionName, DeviceUtils.getDeviceId(context).orEmpty(), muxCollectorUrl))
    }
}
