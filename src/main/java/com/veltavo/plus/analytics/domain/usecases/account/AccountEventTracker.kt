package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.AccountPayload
import com.veltavo.plus.analytics.models.payloadTypes.ScreenLocation
import org.json.JSONObject

/**
 * Sends account events. The defaults are those of the decompiled AccountEventTracker.java
 * (its DefaultImpls): "" for the texts, null for the screen location.
 */
interface AccountEventTracker {

    fun triggerAccountEvent(
        action: AccountPayload.ActionType,
        categoryType: AccountPayload.CategoryType,
        sonicUserId: String? = "",
        profileId: String? = "",
        accountSettings: String? = "",
        screenLocation: ScreenLocation? = null,
        screenName: String? = "",
        screenUrl: String? = ""
    )

    /** Sends the account event a JSON event describes ("type", "payload.action"...). */
    fun trackAccountJson(event: JSONObject)
}
