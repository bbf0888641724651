/*
 * Maps a JSON:API resource of type "channel" onto this class; attributes it does not declare are
 * ignored, and the routes relationship is read into SRoute objects.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A live channel.
 */
@Type("channel")
@JsonIgnoreProperties(ignoreUnknown = true)
class SChannel : SBaseObject() {
    var name: String? = null
    var description: String? = null
    var hasLiveStream: Boolean? = null

    @field:Relationship("routes")
    var routes: List<SRoute>? = null
}
