package com.veltavo.android.events.payloads.enums

/** Whether the user may play the item an event is about. */
enum class AccessType { ACCESSIBLE, LOCKED, NOT_AUTHORIZED }
