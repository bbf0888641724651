/*
 * Maps the JSON:API user resource: its username, whether it is anonymous and the id of its
 * selected profile.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * The signed-in (or anonymous) user.
 */
@Type("user")
@JsonIgnoreProperties(ignoreUnknown = true)
class SUser : SBaseObject() {
    var username: String? = null
    var anonymous: Boolean? = null
    var selectedProfileId: String? = null
}
