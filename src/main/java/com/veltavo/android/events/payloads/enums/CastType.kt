package com.veltavo.android.events.payloads.enums

/** The cast technology a video player event went through. */
enum class CastType { CHROMECAST }
