package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Player preferences (audio and subtitle languages) of a profile, per namespace.
 */
@Type("playerAttributes")
@JsonIgnoreProperties(ignoreUnknown = true)
class SUserPlayerAttributesV2 : SBaseObject() {
    var audioLanguage: String? = null
    var subtitleLanguage: String? = null
    var subtitlesEnabled: Boolean? = null
}
