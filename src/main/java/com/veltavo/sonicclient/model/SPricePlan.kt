package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A price plan of a product.
 */
@Type("pricePlan")
@JsonIgnoreProperties(ignoreUnknown = true)
class SPricePlan : SBaseObject() {
    var price: Double? = null
    var currency: String? = null
    var title: String? = null
    var productCode: String? = null

    /** ISO 8601 duration of the billing period (P1M, P1Y). */
    var period: String? = null
    var trialPeriod: String? = null
}
