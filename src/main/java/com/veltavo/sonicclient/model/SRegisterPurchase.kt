/*
 * Builds the JSON:API purchase resource that registers a store purchase; payment info goes as an
 * attribute and the price plan as a relationship.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A store purchase registered with the backend, for a price plan.
 */
@Type("purchase")
@JsonIgnoreProperties(ignoreUnknown = true)
class SRegisterPurchase() : SBaseObject() {
    var paymentInfo: SPaymentInfo? = null

    @field:Relationship("pricePlan")
    var pricePlan: SPricePlan? = null

    /**
     * The empty primary constructor lets the mapper create instances; this one sets both fields at
     * once.
     */
    constructor(paymentInfo: SPaymentInfo?, pricePlan: SPricePlan?) : this() {
        this.paymentInfo = paymentInfo
        this.pricePlan = pricePlan
    }
}
