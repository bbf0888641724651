package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Where the client's realm lives: the realm, its API base URL and territory.
 */
@Type("bootstrapInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
class SBootstrapInfo : SBaseObject() {
    var realm: String? = null
    var baseApiUrl: String? = null
    var territory: String? = null
}
