/*
 * JSON:API model for a consent resource with its options and linked term, plus a builder for the
 * request body that submits consent choices for a term.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.JsonArray
import com.google.gson.JsonObject

@Type("consent")
@JsonIgnoreProperties(ignoreUnknown = true)
class SConsent : SBaseObject() {
    var consentOptions: List<SConsentOption>? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SConsentOption {
        var alias: String? = null

        var approved: Boolean? = null
    }

    @field:Relationship("term")
    var term: STerm? = null

    companion object {
        @JvmStatic
        fun toJsonObject(termId: String, sconsentOptions: List<SConsentOption>): JsonObject {
            val consentOptions = JsonArray()
            // Each option becomes an object with alias and approved; Gson writes a null alias or
            // approved as JSON null rather than dropping the key.
            sconsentOptions.forEach {
                with(JsonObject()) {
                    addProperty("alias", it.alias)
                    addProperty("approved", it.approved)
                    consentOptions.add(this)
                }
            }

            val attributes = JsonObject()
            attributes.add("consentOptions", consentOptions)

            // Result shape: data holds type consent, attributes with the consentOptions array, and
            // relationships.term.data with termId and type term; no id is set on the consent
            // itself. An empty option list still yields an empty consentOptions array.
            val data = JsonObject()
            with(data) {
                val term = JsonObject()
                with(term){
                    addProperty("id", termId)
                    addProperty("type", "term")
                }

                val relationship = JsonObject().apply {
                    add("data", term)
                }

                addProperty("type", "consent")
                add("attributes", attributes)
                add("relationships", JsonObject().apply {
                    add("term", relationship)
                })
            }

            return JsonObject().apply {
                add("data", data)
            }
        }
    }
}
