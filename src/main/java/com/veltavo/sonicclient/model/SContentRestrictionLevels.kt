package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * The age rating levels a profile can be restricted to.
 */
@Type("contentRestrictionLevels")
@JsonIgnoreProperties(ignoreUnknown = true)
class SContentRestrictionLevels : SBaseObject() {
    @field:Relationship("levels")
    var levels: List<SContentRestrictionLevel>? = null
}
