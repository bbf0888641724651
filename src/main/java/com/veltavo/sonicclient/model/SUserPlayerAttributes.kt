package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * The older, single set of player preferences of the user.
 */
@Type("userPlayerAttributes")
@JsonIgnoreProperties(ignoreUnknown = true)
class SUserPlayerAttributes : SBaseObject() {
    var platformId: String? = null
    var audioLanguage: String? = null
    var subtitleLanguage: String? = null

    /** The same preferences for another platform. */
    fun copy(platformId: String?): SUserPlayerAttributes = SUserPlayerAttributes().also {
        it.id = id
        it.platformId = platformId
        it.audioLanguage = audioLanguage
        it.subtitleLanguage = subtitleLanguage
    }
}
