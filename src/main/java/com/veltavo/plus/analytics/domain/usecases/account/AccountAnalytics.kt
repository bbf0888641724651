package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.AccountPayload

/** Sends an account event for a user through the given tracker, the other fields left at their defaults. */
object AccountAnalytics {
    fun triggerAccountEvent(
        tracker: AccountEventTracker,
        action: AccountPayload.ActionType,
        categoryType: AccountPayload.CategoryType,
        sonicUserId: String?,
    ) = tracker.triggerAccountEvent(action, categoryType, sonicUserId)
}
