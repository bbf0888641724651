package com.veltavo.plus.user.entitlements.data.api

/**
 * The user's stored entitlements summary: whether he holds active or expired acquired
 * capabilities, whether he has offline viewings, and the ad strategy that applies to him.
 */
data class UserEntitlements(
    val hasActiveAcquiredCapabilities: Boolean,
    val hasExpiredAcquiredCapabilities: Boolean,
    val hasOfflineViewings: Boolean,
    val adStrategy: String?,
)
