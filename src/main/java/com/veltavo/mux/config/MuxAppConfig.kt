package com.veltavo.mux.config

/** The app as Mux reports it: name, version and the device's id; and the collector its views are posted to. */
data class MuxAppConfig(val appName: String, val appVersion: String, val deviceId: String, val collectorUrl: String)
