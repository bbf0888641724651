/*
 * Maps the JSON:API languageTag resource: a language's tag and its name, with unknown attributes
 * ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A language the backend supports.
 */
@Type("languageTag")
@JsonIgnoreProperties(ignoreUnknown = true)
class SLanguageTag : SBaseObject() {
    var tag: String? = null
    var name: String? = null
}
