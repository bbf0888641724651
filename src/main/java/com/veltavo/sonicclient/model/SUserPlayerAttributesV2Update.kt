package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A change to the player preferences of a namespace.
 */
@Type("playerAttributes")
@JsonIgnoreProperties(ignoreUnknown = true)
class SUserPlayerAttributesV2Update : SBaseObject() {
    var audioLanguage: String? = null
    var subtitleLanguage: String? = null
    var subtitlesEnabled: Boolean? = null
}
