package com.veltavo.plus.downloads.offlinesupport.data.models

/**
 * Raw launch data: whether a network was available when the app asked.
 */
data class LaunchModeData(val isConnected: Boolean)
