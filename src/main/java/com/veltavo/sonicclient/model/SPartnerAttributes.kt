package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Attributes partners (e.g. telcos) attach to the user.
 */
@Type("partnerAttributes")
@JsonIgnoreProperties(ignoreUnknown = true)
class SPartnerAttributes : SBaseObject() {
    var attributes: List<SPartnerAttribute>? = null
}
