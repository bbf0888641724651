package com.veltavo.plus.config

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.plus.advertising.infrastructure.AdvertisingModelSource
import com.veltavo.videoplayer.common.plugin.Plugin

/**
 * What the app hands the player's plugins: the advertising id source and the client and product
 * attributes their events carry.
 */
data class AppConfig(
    val advertisingModelSource: AdvertisingModelSource,
    val clientAttributes: ClientAttributes,
    val productAttributes: ProductAttributes,
) : Plugin.PluginConfig
