/*
 * Adapts the UserProfileEvents calls to UserProfileEventUseCase. Each call fixes the resource type
 * and asset level for its kind of content, and every call is forwarded without further checks.
 */
package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase

class UserProfileEventsImpl(
    private val userProfileEventUseCase: UserProfileEventUseCase
) : UserProfileEvents {

    override fun triggerVideoMyListEvent(
        actionType: UserProfilePayloadBase.ActionType,
        videoId: String,
        universalId: String
    ) {
        // Video entries are tagged with resource type "video" and asset level VIDEO. No payload
        // builder is passed here, unlike the show path.
        userProfileEventUseCase.sendVideoMyListEvent(
            resourceType = "video",
            resourceAssetId = videoId,
            resourceAssetLevel = UserProfilePayload.MyList.AssetLevel.VIDEO,
            actionType = actionType,
            universalId = universalId
        )
    }

    override fun triggerMyListEvent(
        actionType: UserProfilePayloadBase.ActionType,
        showId: String,
        universalId: String,
        source: String
    ) {
        // Show entries are tagged with "show" and SHOW. The trailing lambda builds the MyList
        // payload, and it is the only route that records the source.
        userProfileEventUseCase.sendMyListEvent(
            resourceType = "show",
            resourceAssetId = showId,
            resourceAssetLevel = UserProfilePayload.MyList.AssetLevel.SHOW,
            actionType = actionType,
            universalId = universalId
        ) {
            UserProfilePayload.MyList(
                actionType = actionType,
                resourceAssetId = showId
            ).apply {
                this.setSource(source)
            }
        }
    }

    override fun triggerProfileSettingsEvent(
        profileSettings: ArrayList<UserProfilePayload.Profile.ProfileSetting>?,
        actionType: UserProfilePayloadBase.ActionType,
        profilePayload: () -> UserProfilePayload.Profile
    ) {
        // Passed through unchanged, including a null settings list and the caller's payload
        // builder.
        userProfileEventUseCase.sendProfileSettingsEvent(profileSettings, actionType, profilePayload)
    }

    override fun triggerRemoveFromContinueWatchingEvent(
        actionType: UserProfilePayloadBase.ActionType,
        showId: String,
        universalId: String
    ) {
        // The asset level is given here as the plain string "show" rather than an enum, and the
        // show ID is the resource ID.
        userProfileEventUseCase.sendRemoveFromContinueWatchingEvent(
            resourceAssetId = showId,
            assetLevel = "show",
            actionType = actionType,
            universalId = universalId
        )
    }
}
