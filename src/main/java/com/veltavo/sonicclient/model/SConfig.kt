package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.veltavo.sonicclient.JsonStringDeserializer
import com.github.jasminb.jsonapi.annotations.Type

/**
 * An app configuration document of the CMS, looked up by alias.
 */
@Type("config")
@JsonIgnoreProperties(ignoreUnknown = true)
class SConfig : SBaseObject() {
    var alias: String? = null
    var name: String? = null

    /** The configuration object as raw JSON text. */
    @JsonDeserialize(using = JsonStringDeserializer::class)
    var config: String? = null
}
