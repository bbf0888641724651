package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * The backend's receipt of a playback position report.
 */
@Type("playbackReport")
@JsonIgnoreProperties(ignoreUnknown = true)
class SPlaybackReport : SBaseObject() {
    var position: Long? = null
}
