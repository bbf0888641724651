package com.veltavo.plus.legacy.consent.castconfig.plugin.model

/** The user's consent choices as the cast receiver's metadata carries them. */
data class UserConsentModel(
    val preferencesId: String?,
    val isEssentialAllowed: Boolean,
    val isMeasurementAndPerformanceAllowed: Boolean,
    val isContentPersonalizationAllowed: Boolean,
    val isAdvertisingAllowed: Boolean,
    val isSocialMediaAllowed: Boolean,
)
