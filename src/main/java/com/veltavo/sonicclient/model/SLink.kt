package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A link to a route of the site or an outside address.
 */
@Type("link")
@JsonIgnoreProperties(ignoreUnknown = true)
class SLink : SBaseObject() {
    var alias: String? = null
    var title: String? = null
    var href: String? = null
    var kind: String? = null
}
