package com.veltavo.plus.business.profile.data.models

/**
 * A stored profile as the profile data layer hands it out (ProfileApi). Shape taken from its
 * callers: DownloaderRepository keys downloads by userId/profileId, PersistentSessionTimerMediator
 * reads isActive (only an explicit true counts), PaymentFailedMediator reads isPaymentValid (null
 * counts as a failed payment).
 */
data class Profile(
    val userId: String,
    val profileId: String,
    val isActive: Boolean? = null,
    val isPaymentValid: Boolean? = null,
)
