package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A show (series) of videos.
 */
@Type("show")
@JsonIgnoreProperties(ignoreUnknown = true)
class SShow : SBaseObject() {
    var name: String? = null
    var description: String? = null
    var alternateId: String? = null
    var seasonNumbers: List<Int>? = null
}
