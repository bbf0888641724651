/*
 * Maps the JSON:API product resource; its price plans arrive through the pricePlans relationship.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A subscription product offered in a territory.
 */
@Type("product")
@JsonIgnoreProperties(ignoreUnknown = true)
class SProduct : SBaseObject() {
    var name: String? = null
    var alias: String? = null
    var description: String? = null

    /**
     * Stays null when the response carries no pricePlans relationship.
     */
    @field:Relationship("pricePlans")
    var pricePlans: List<SPricePlan>? = null
}
