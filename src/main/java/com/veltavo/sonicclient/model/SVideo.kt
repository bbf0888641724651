package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A video (episode, clip or film) and its show and channel.
 */
@Type("video")
@JsonIgnoreProperties(ignoreUnknown = true)
class SVideo : SBaseObject() {
    var name: String? = null
    var description: String? = null
    var alternateId: String? = null
    var videoType: String? = null
    var videoDuration: Long? = null
    var seasonNumber: Int? = null
    var episodeNumber: Int? = null
    /** When a scheduled (aired) video starts and ends, such as a programme in a channel's guide. */
    var scheduleStart: java.util.Date? = null
    var scheduleEnd: java.util.Date? = null

    @field:Relationship("show")
    var show: SShow? = null

    @field:Relationship("primaryChannel")
    var channel: SChannel? = null

    @field:Relationship("taxonomyNodes")
    var taxonomyNodes: List<STaxonomy>? = null

    @field:Relationship("contentActions")
    var contentActions: List<SContentActions>? = null

    @field:Relationship("routes")
    var routes: List<SRoute>? = null
}
