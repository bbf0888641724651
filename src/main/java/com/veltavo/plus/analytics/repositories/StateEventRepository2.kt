/*
 * Builds a state payload from the screen name, state type and action, fills in the current screen,
 * section path and content id from the screen tracking repository, and sends it through the
 * analytics service. The payload factory can be injected; by default it builds a StatePayload with
 * the first argument as stateName.
 */
package com.veltavo.plus.analytics.repositories

import com.veltavo.android.events.payloads.StatePayload
import com.veltavo.android.events.payloads.enums.StateNameType
import com.veltavo.plus.analytics.services.AnalyticsService

class StateEventRepository2(
    private val screenInfoRepository: ScreenTrackingRepository,
    private val discoveryEventTracker: AnalyticsService,
    private val statePayLoadProvider: (
        String,
        StateNameType,
        StatePayload.ActionType
    ) -> StatePayload = { section, state, action ->
        StatePayload(
            stateName = section,
            stateNameType = state,
            actionType = action
        )
    }
) : StateEventRepository {
    override suspend fun saveState(
        screenName: String,
        stateNameType: StateNameType,
        actionType: StatePayload.ActionType
    ) {
        val payload = statePayLoadProvider(screenName, stateNameType, actionType)
        // The payload's screenName is replaced by the repository's current screen, so with the
        // default factory the screenName argument ends up only as stateName.
        payload.screenName = screenInfoRepository.getCurrentScreen()
        payload.screenURI = screenInfoRepository.getScreenInfo().sectionPath
        payload.contentId = screenInfoRepository.getScreenInfo().contentId
        discoveryEventTracker.trackEvent(payload)
    }
}
