package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A show (series) of videos.
 */
@Type("show")
@JsonIgnoreProperties(ignoreUnknown = true)
class SShow : SBaseObject() {
    var name: String? = null
    var description: String? = null
    var alternateId: String? = null
    var seasonNumbers: List<Int>? = null
    /** Whether the show is on the user's list (my list). */
    @get:JsonProperty("isFavorite")
    var isFavorite: Boolean? = null

    @field:Relationship("routes")
    var routes: List<SRoute>? = null
}
