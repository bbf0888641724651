package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * The territories the user may choose from.
 */
@Type("territoryPicker")
@JsonIgnoreProperties(ignoreUnknown = true)
class STerritoryPicker : SBaseObject() {
    var territories: List<String>? = null
}
