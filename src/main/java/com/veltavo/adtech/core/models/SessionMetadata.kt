package com.veltavo.adtech.core.models

import com.veltavo.adtech.integrations.luna.AdTechState

/**
 * What the ad integrations know about the current user session; consent decisions are read from
 * [privacySettings].
 */
data class SessionMetadata(val privacySettings: PrivacySettings) : AdTechState

/**
 * The user's privacy choices: whether they consented to tracking for advertising, whether the device
 * limits ad tracking, and whether the audience is a child or of unknown age.
 */
data class PrivacySettings(
    val hasTrackingConsent: Boolean,
    val isAdTrackingLimited: Boolean = false,
    val isChildDirected: Boolean = false,
)
