package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A genre or other taxonomy node attached to content.
 */
@Type("taxonomyNode")
@JsonIgnoreProperties(ignoreUnknown = true)
class STaxonomy : SBaseObject() {
    var name: String? = null
    var kind: String? = null
}
