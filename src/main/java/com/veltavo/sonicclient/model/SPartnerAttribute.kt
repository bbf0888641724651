package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One partner attribute: its name and value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SPartnerAttribute {
    var name: String? = null
    var value: String? = null
}
