package com.veltavo.plus.advertising.infrastructure.model

/** The device's advertising id and whether the user limits ad tracking. */
data class AdClientInfo(val id: String, val isLimited: Boolean)
