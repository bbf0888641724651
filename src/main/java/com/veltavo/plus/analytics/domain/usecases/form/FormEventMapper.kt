package com.veltavo.plus.analytics.domain.usecases.form

import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.plus.analytics.models.events.FormEvent

/** Turns a form event into the payload the event stream receives. */
class FormEventMapper(private val payloadProvider: () -> FormPayload = { FormPayload() }) {

    fun map(from: FormEvent): FormPayload = payloadProvider().apply {
        action = from.action
        formId = from.formId
        field = from.field
        value = from.value
        screenName = from.screenName
        screenURI = from.screenUri
    }
}
