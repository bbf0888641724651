package com.veltavo.plus.analytics.models.events

import com.veltavo.android.events.payloads.FormPayload

/** A form event: what was done to which form field, on which screen. */
data class FormEvent(
    val action: FormPayload.ActionType,
    val field: String?,
    val value: String?,
    val screenName: String,
    val screenUri: String,
    val formId: String,
)
