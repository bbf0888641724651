package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * One entry of a page: a collection, or a link.
 */
@Type("item")
@JsonIgnoreProperties(ignoreUnknown = true)
class SPageItem : SBaseObject() {
    var title: String? = null

    @field:Relationship("collection")
    var collection: SCollection? = null

    @field:Relationship("link")
    var link: SLink? = null
}
