package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A URL route of the site and the page it resolves to.
 */
@Type("route")
@JsonIgnoreProperties(ignoreUnknown = true)
class SRoute : SBaseObject() {
    var url: String? = null
    var canonical: Boolean? = null

    @field:Relationship("target")
    var target: SPage? = null
}
