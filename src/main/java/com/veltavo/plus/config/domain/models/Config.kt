package com.veltavo.plus.config.domain.models

/** A configuration the backend serves: its alias and its settings as JSON text. */
data class Config(val alias: String, val json: String)
