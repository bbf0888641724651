package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.fasterxml.jackson.annotation.JsonIgnore
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A collection (rail) and its items.
 */
@Type("collection")
@JsonIgnoreProperties(ignoreUnknown = true)
class SCollection : SBaseObject() {
    var alias: String? = null
    var title: String? = null
    var name: String? = null
    /** The template the collection is shown with (such as a guide's channel row); null when it names none. */
    var templateId: String? = null
    /** The collection's kind (such as a sports "schedule"); null for a plain rail. */
    var kind: String? = null
    /** The filters the collection offers (such as a schedule's days). */
    var filters: List<SFilter>? = null
    /** The component's settings (such as continue watching's "allowRemoval"). */
    var params: Map<String, String>? = null

    /** Set by the client: whether this collection was asked for as a list. */
    @JsonIgnore
    var listCollection: Boolean = false

    @field:Relationship("items")
    var items: List<SCollectionItem>? = null

    /** The paging of its items (the page sent, the page count and size); null when the backend sent them all. */
    @field:Meta
    var meta: SCollectionMeta? = null
}

/** The paging of a collection's items, as the backend reports it with a page of them. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SCollectionMeta {
    var itemsCurrentPage: Int = 1
    var itemsTotalPages: Int = 1
    var itemsPageSize: Int = 0
}
