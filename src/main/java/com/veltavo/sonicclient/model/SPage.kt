package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A CMS page: its title and the ordered items (rails) it shows.
 */
@Type("page")
@JsonIgnoreProperties(ignoreUnknown = true)
class SPage : SBaseObject() {
    var alias: String? = null
    var title: String? = null
    var description: String? = null
    /** The template the page is shown with (such as the sports schedule's "schedule-page"); null when it names none. */
    var templateId: String? = null

    @field:Relationship("items")
    var items: List<SPageItem>? = null
}
