/*
 * Maps the JSON:API userEntitlementsSummary resource; both fields are null when absent, so a
 * missing flag is not the same as false.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * What the user is entitled to watch.
 */
@Type("userEntitlementsSummary")
@JsonIgnoreProperties(ignoreUnknown = true)
class SUserEntitlementsSummary : SBaseObject() {
    var hasActiveSubscription: Boolean? = null
    var entitlements: List<String>? = null
}
