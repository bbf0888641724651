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
}
