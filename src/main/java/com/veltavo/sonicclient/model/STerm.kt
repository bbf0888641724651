package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A legal term (terms of use, privacy) with its consent options.
 */
@Type("term")
@JsonIgnoreProperties(ignoreUnknown = true)
class STerm : SBaseObject() {
    var name: String? = null
    var kind: String? = null
    var url: String? = null
}
