package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter

/**
 * The device description sent with a playback request; every field of the device info JSON is
 * kept as it came.
 */
class SDeviceInfo {
    private val values: MutableMap<String, Any?> = linkedMapOf()

    @JsonAnyGetter
    fun values(): Map<String, Any?> = values

    @JsonAnySetter
    fun set(name: String, value: Any?) {
        values[name] = value
    }
}
