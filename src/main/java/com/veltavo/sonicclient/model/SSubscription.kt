/*
 * Maps the JSON:API subscription resource, with its price plan linked as a relationship.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A subscription of the user.
 */
@Type("subscription")
@JsonIgnoreProperties(ignoreUnknown = true)
class SSubscription : SBaseObject() {
    var status: String? = null
    /**
     * Dates stay raw strings here, unlike SPaymentStatus.nextRetryDate, so callers must parse
     * them.
     */
    var startDate: String? = null
    var nextRenewalDate: String? = null

    @field:Relationship("pricePlan")
    var pricePlan: SPricePlan? = null
}
