package com.veltavo.plus.adtech

/** How the ad services see this device: its client type, Kantar content type and ad device type. */
data class AdConfig(
    val clientType: ClientType,
    val kantarContentType: KantarContentType,
    val adDeviceType: AdDeviceType,
)
