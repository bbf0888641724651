package com.veltavo.plus.adtech.state

import com.veltavo.adtech.core.models.PrivacySettings
import com.veltavo.plus.presentation.state.StateAction

/** A change the app's ad publishers report to the ad-tech state store. */
sealed class AdState : StateAction {

    /** The user's privacy choices changed (consent, limited ad tracking, child-directed audience). */
    data class PrivacyChanged(val privacySettings: PrivacySettings) : AdState()

    /** The device limits ad tracking (its advertising id settings), or no longer does. */
    data class AdTrackingChanged(val isAdTrackingLimited: Boolean) : AdState()

    /** The active profile is a child's (or of unknown age), or not. */
    data class AudienceChanged(val isChildDirected: Boolean) : AdState()
}
