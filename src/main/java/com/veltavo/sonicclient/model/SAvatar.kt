package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A profile picture the user can pick.
 */
@Type("avatar")
@JsonIgnoreProperties(ignoreUnknown = true)
class SAvatar : SBaseObject() {
    var name: String? = null
    var imageUrl: String? = null

    /** Whether the avatar is the one a new profile gets. */
    @get:JsonProperty("isDefault")
    var isDefault: Boolean? = null
}
