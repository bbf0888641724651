package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.UserProfilePayloadBase

/**
 * A user-profile event: an item added to or removed from my list, profile settings changed, or an
 * item removed from continue watching. One of the three parts is set.
 */
class UserProfilePayload(actionType: ActionType) : UserProfilePayloadBase(actionType) {

    var myList: MyList? = null
    var profile: Profile? = null
    var continueWatching: ContinueWatching? = null

    class MyList(val actionType: ActionType, val resourceAssetId: String) {
        enum class AssetLevel { SHOW, VIDEO }

        var resourceType: String = ""
        var resourceAssetLevel: AssetLevel? = null
        var universalId: String = ""
        var source: String? = null
            private set

        fun setSource(source: String) {
            this.source = source
        }
    }

    class Profile(val actionType: ActionType) {
        data class ProfileSetting(val key: String, val value: String)

        var profileSettings: List<ProfileSetting> = emptyList()
    }

    class ContinueWatching(val resourceAssetId: String, val assetLevel: String, val universalId: String)
}
