package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * One age rating level that can restrict a profile.
 */
@Type("contentRestrictionLevel")
@JsonIgnoreProperties(ignoreUnknown = true)
class SContentRestrictionLevel : SBaseObject() {
    var name: String? = null
    var minimumAge: Int? = null
    var description: String? = null
}
