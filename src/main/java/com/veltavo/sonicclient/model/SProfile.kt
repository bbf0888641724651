/*
 * JSON:API model of a profile, read through Jackson annotations, with two companion helpers.
 * newInstance fills a local SProfile from a subset of fields, and toJsonObject builds a Gson
 * request body for a profile. The body carries only the attributes passed as non-null, so a call
 * with just some fields yields a body with just those attributes.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.JsonArray
import com.google.gson.JsonObject

@Type("profile")
@JsonIgnoreProperties(ignoreUnknown = true)
class SProfile : SBaseObject() {

    var profileName: String? = null
    var gender: String? = null
    var ageRestricted: Boolean? = null
    var pinRestricted: Boolean? = null
    /**
     * Kotlin name languages maps to JSON key preferredLanguageTags, the same key toJsonObject
     * writes.
     */
    @field:JsonProperty("preferredLanguageTags")
    var languages: List<String>? = null
    var birthMonth: Int? = null
    var birthDay: Int? = null
    var age: Int? = null
    var previewInstant: Long? = null
    var bandwidthPreference: Int? = null

    var birthYear: Int? = null

    /**
     * Kotlin compiles the getter of an is-prefixed property as isDeletable(), which Jackson would
     * otherwise read as the key deletable; the annotation keeps the JSON key isDeletable.
     */
    @get:JsonProperty("isDeletable")
    var isDeletable: Boolean? = null

    /**
     * Same key handling as isDeletable.
     */
    @get:JsonProperty("isPreview")
    var isPreview: Boolean? = null

    var avatarName: String? = null

    /**
     * The linked level object comes from the relationship, while contentRestrictionLevelId is a
     * plain attribute field.
     */
    @field:Relationship("contentRestrictionLevel")
    var contentRestrictionLevel: SContentRestrictionLevel? = null
    var contentRestrictionLevelId: String? = null

    companion object {
        /**
         * Parameters left out stay null, and fields not listed here, such as age or pinRestricted,
         * are not set.
         */
        fun newInstance(
            id: String? = null,
            gender: String? = null,
            birthYear: Int? = null,
            languages: List<String>? = null,
            profileName: String? = null,
            avatarName: String? = null,
            ageRestricted: Boolean? = null,
            contentRestrictionLevelId: String? = null,
            contentRestrictionLevel: SContentRestrictionLevel? = null
        ) = SProfile().also {
            it.id = id
            it.gender = gender
            it.birthYear = birthYear
            it.languages = languages
            it.profileName = profileName
            it.avatarName = avatarName
            it.ageRestricted = ageRestricted
            it.contentRestrictionLevelId = contentRestrictionLevelId
            it.contentRestrictionLevel = contentRestrictionLevel
        }

        @JvmStatic
        fun toJsonObject(
            id: String? = null,
            gender: String? = null,
            birthYear: Int? = null,
            languages: List<String>? = null,
            profileName: String? = null,
            avatarName: String? = null,
            ageRestricted: Boolean? = null,
            contentRestrictionLevelId: String? = null,
            pin: String? = null
        ): JsonObject {
            val data = JsonObject()
            val attributes = JsonObject()

            gender?.let {
                attributes.addProperty("gender", it)
            }

            birthYear?.let {
                attributes.addProperty("birthYear", it)
            }

            // Empty strings are dropped first, and the key is omitted if none remain; for example,
            // ["en", ""] sends ["en"] while [""] sends nothing.
            languages?.filter { it.isNotEmpty() }?.let {
                if (it.isNotEmpty()) {
                    val languageNode = JsonArray()
                    it.forEach {
                        languageNode.add(it)
                    }
                    attributes.add("preferredLanguageTags", languageNode)
                }
            }

            profileName?.let {
                attributes.addProperty("profileName", it)
            }

            avatarName?.let {
                attributes.addProperty("avatarName", it)
            }

            data.addProperty("type", "profile")
            // The id is always written, as JSON null when not given, unlike the optional
            // attributes.
            data.addProperty("id", id)

            // The pin goes into attributes only when given and has no matching model field.
            pin?.let { attributes.addProperty("pin", it) }
            ageRestricted?.let {
                attributes.addProperty("ageRestricted", it)
            }

            contentRestrictionLevelId?.let {
                // Written on data beside type and id, not inside attributes.
                data.addProperty("contentRestrictionLevelId", it)
            }

            data.add("attributes", attributes)
            val ob = JsonObject()
            ob.add("data", data)
            return ob
        }
    }
}
