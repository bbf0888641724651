package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.enums.StateNameType
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload

/** The app enters or leaves a state (such as picture-in-picture), on the screen it was on. */
class StatePayload(
    val stateName: String,
    val stateNameType: StateNameType,
    val actionType: ActionType,
) : IDiscoveryPayload {
    var screenName: String? = null
    var screenURI: String? = null
    var contentId: String? = null

    enum class ActionType { START, END }
}
