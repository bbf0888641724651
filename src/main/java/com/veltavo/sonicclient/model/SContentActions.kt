package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * An action the user may take on a piece of content (e.g. add to my list).
 */
@Type("contentAction")
@JsonIgnoreProperties(ignoreUnknown = true)
class SContentActions : SBaseObject() {
    var action: String? = null
    var enabled: Boolean? = null
}
