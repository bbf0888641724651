package com.veltavo.android.events.payloads.enums

/** The app states the event stream is told about. */
enum class StateNameType { PIP }
