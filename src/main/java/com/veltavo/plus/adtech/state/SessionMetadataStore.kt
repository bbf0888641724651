package com.veltavo.plus.adtech.state

import com.veltavo.adtech.core.models.PrivacySettings
import com.veltavo.adtech.integrations.luna.SessionMetadata
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The ad-tech state store: it holds the session metadata the ad integrations start each playback
 * with, and applies the changes the publishers report. Until one arrives, nobody has consented.
 */
class SessionMetadataStore(
    initial: SessionMetadata = SessionMetadata(PrivacySettings(hasTrackingConsent = false)),
) : AdTechStateStore<SessionMetadata, AdState> {

    private val state = MutableStateFlow(initial)

    override fun getState(): StateFlow<SessionMetadata> = state

    override suspend fun dispatchAction(action: AdState) {
        state.value = when (action) {
            is AdState.PrivacyChanged -> state.value.copy(privacySettings = action.privacySettings)
            is AdState.AdTrackingChanged -> state.value.copy(
                privacySettings = state.value.privacySettings.copy(isAdTrackingLimited = action.isAdTrackingLimited),
            )
            is AdState.AudienceChanged -> state.value.copy(
                privacySettings = state.value.privacySettings.copy(isChildDirected = action.isChildDirected),
            )
        }
    }
}
