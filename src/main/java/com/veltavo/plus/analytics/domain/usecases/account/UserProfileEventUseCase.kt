/*
 * Each public method builds a UserProfilePayload for its action type, fills one section (myList,
 * profile or continueWatching) and hands it to send. send reads the screen name and URI at that
 * moment, so the event reports the screen that is current at the call.
 */
package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository

/**
 * Builds the user-profile events (my list, profile settings, continue watching), stamps them with
 * the current screen and sends them.
 */
class UserProfileEventUseCase(
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository
) {

    fun sendVideoMyListEvent(
        resourceType: String,
        resourceAssetId: String,
        resourceAssetLevel: UserProfilePayload.MyList.AssetLevel,
        actionType: UserProfilePayloadBase.ActionType,
        universalId: String
    ) = sendMyListEvent(resourceType, resourceAssetId, resourceAssetLevel, actionType, universalId) {
        // The supplier is invoked once per event; sendMyListEvent then sets the resource type,
        // asset level and universal id on the MyList it returns.
        UserProfilePayload.MyList(actionType, resourceAssetId)
    }

    fun sendMyListEvent(
        resourceType: String,
        resourceAssetId: String,
        resourceAssetLevel: UserProfilePayload.MyList.AssetLevel,
        actionType: UserProfilePayloadBase.ActionType,
        universalId: String,
        myListPayload: () -> UserProfilePayload.MyList
    ) {
        // The three fields set here overwrite whatever the supplier put in them; actionType is
        // used again for the outer payload.
        val myList = myListPayload().apply {
            this.resourceType = resourceType
            this.resourceAssetLevel = resourceAssetLevel
            this.universalId = universalId
        }
        send(UserProfilePayload(actionType).apply { this.myList = myList })
    }

    fun sendProfileSettingsEvent(
        profileSettings: ArrayList<UserProfilePayload.Profile.ProfileSetting>?,
        actionType: UserProfilePayloadBase.ActionType,
        profilePayload: () -> UserProfilePayload.Profile
    ) {
        // A null list keeps the supplier's own settings; otherwise toList stores a copy, so later
        // changes to the caller's ArrayList don't reach the event.
        val profile = profilePayload().apply { profileSettings?.let { this.profileSettings = it.toList() } }
        send(UserProfilePayload(actionType).apply { this.profile = profile })
    }

    fun sendRemoveFromContinueWatchingEvent(
        resourceAssetId: String,
        assetLevel: String,
        actionType: UserProfilePayloadBase.ActionType,
        universalId: String
    ) {
        send(UserProfilePayload(actionType).apply {
            // The asset level goes in here as a plain string, unlike the typed AssetLevel of the
            // my list events.
            continueWatching = UserProfilePayload.ContinueWatching(resourceAssetId, assetLevel, universalId)
        })
    }

    private fun send(payload: UserProfilePayload) {
        payload.screenName = screenInfoRepository.getCurrentScreen()
        payload.screenURI = screenInfoRepository.getScreenInfo().screenUri
        analyticsRepository.trackEvent(payload)
    }
}
