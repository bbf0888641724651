package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * One card of a collection: a video, show, channel, link or nested collection.
 */
@Type("collectionItem")
@JsonIgnoreProperties(ignoreUnknown = true)
class SCollectionItem : SBaseObject() {
    /** The item's kind as the backend names it (such as "standalone"); null when it names none. */
    var kind: String? = null
    /** The item's settings (such as the id its removal is asked with, "delete"). */
    var params: Map<String, String>? = null

    @field:Relationship("video")
    var video: SVideo? = null

    @field:Relationship("show")
    var show: SShow? = null

    @field:Relationship("channel")
    var channel: SChannel? = null

    @field:Relationship("link")
    var link: SLink? = null

    @field:Relationship("collection")
    var collection: SCollection? = null
}
