package com.veltavo.adtech.nielsen.dcr.domain

/** The parameters of one Nielsen DCR call, by the kind of call. */
data class DcrParameters(val type: Type, val values: Map<String, String>) {
    enum class Type { METADATA, PLAYHEAD, STOP, END }
}
