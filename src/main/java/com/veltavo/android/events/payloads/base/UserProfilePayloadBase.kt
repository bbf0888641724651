package com.veltavo.android.events.payloads.base

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload

/** A user-profile event for the event stream (my list, profile settings, continue watching), on a screen. */
open class UserProfilePayloadBase(val actionType: ActionType) : IDiscoveryPayload {

    enum class ActionType { ON, OFF, SELECT, UPDATE }

    var screenName: String? = null
    var screenURI: String? = null
}
