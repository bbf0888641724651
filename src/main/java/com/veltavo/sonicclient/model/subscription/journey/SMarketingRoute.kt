package com.veltavo.sonicclient.model.subscription.journey

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type
import com.veltavo.sonicclient.model.SBaseObject

/**
 * A step of the subscription journey: the marketing route shown for a journey.
 */
@Type("marketingRoute")
@JsonIgnoreProperties(ignoreUnknown = true)
class SMarketingRoute : SBaseObject() {
    var url: String? = null
    var title: String? = null
}
