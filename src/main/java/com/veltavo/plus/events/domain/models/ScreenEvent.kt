package com.veltavo.plus.events.domain.models

/** A content (name) and the download id (value) its events are tracked under. */
data class ScreenEvent(val name: String, val value: String)
