package com.veltavo.mux.config

import com.veltavo.videoplayer.common.plugin.Plugin

/**
 * What the Mux plugin reports with: the app, the customer data (site and ad strategy) and the viewer.
 * The plugin fills the customer and viewer data in from the app metadata it gets.
 */
class MuxConfig(
    val appMetaData: MuxAppConfig,
    val customerData: MuxCustomerData = MuxCustomerData(),
    val viewerData: MuxViewerData = MuxViewerData(),
) : Plugin.PluginConfig

/** The customer's own dimensions sent with every view. */
class MuxCustomerData(var siteId: String = "", var adStrategy: String = "")

class MuxViewerData(var viewerUserId: String = "")
