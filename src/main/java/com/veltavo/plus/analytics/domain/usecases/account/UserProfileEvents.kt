/*
 * Contract for user profile analytics: My List changes, profile settings changes and removals from
 * Continue Watching.
 */
package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase

interface UserProfileEvents {

    fun triggerVideoMyListEvent(
        actionType: UserProfilePayloadBase.ActionType,
        videoId: String,
        universalId: String
    )

    fun triggerMyListEvent(
        actionType: UserProfilePayloadBase.ActionType,
        showId: String,
        universalId: String,
        source: String
    )

    /**
     * Interface defaults apply to every caller. Because profileSettings comes first, passing only
     * actionType needs named arguments. The default builder captures the same actionType.
     */
    fun triggerProfileSettingsEvent(
        profileSettings: ArrayList<UserProfilePayload.Profile.ProfileSetting>? = null,
        actionType: UserProfilePayloadBase.ActionType,
        profilePayload: () -> UserProfilePayload.Profile = {
            UserProfilePayload.Profile(actionType = actionType)
        }
    )

    /**
     * universalId defaults to an empty string when the caller has none.
     */
    fun triggerRemoveFromContinueWatchingEvent(
        actionType: UserProfilePayloadBase.ActionType,
        showId: String,
        universalId: String = ""
    )
}
