package com.veltavo.mux.config

/** The app as Mux reports it: name, version and the device's id. */
data class MuxAppConfig(val appName: String, val appVersion: String, val deviceId: String)
