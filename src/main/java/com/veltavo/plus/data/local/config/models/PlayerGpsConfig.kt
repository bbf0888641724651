package com.veltavo.plus.data.local.config.models

/**
 * Data model class that holds GPS config data.
 */
internal data class PlayerGpsConfig(
    val gpsBaseUrl: String,
    val osVersion: String,
    val isDebug: Boolean
)
