package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One stream of a playback: its manifest URL, format and DRM licence server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SStreaming {
    var url: String? = null
    var type: String? = null
    var licenseUrl: String? = null
}
