package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.AccountPayload

/** Makes a fresh payload for each account event. */
class AccountPayloadProvider {
    fun create(): AccountPayload = AccountPayload()
}
