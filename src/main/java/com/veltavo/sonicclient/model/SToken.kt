package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A session token issued by the backend (anonymous or signed in).
 */
@Type("token")
@JsonIgnoreProperties(ignoreUnknown = true)
class SToken : SBaseObject() {
    var token: String? = null
    var realm: String? = null
}
