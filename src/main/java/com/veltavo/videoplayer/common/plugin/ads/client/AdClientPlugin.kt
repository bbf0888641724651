package com.veltavo.videoplayer.common.plugin.ads.client

/** An ad plugin that plays client-side ads, configured by a [CONFIG]; AdPluginHost starts and stops it. */
interface AdClientPlugin<CONFIG>
