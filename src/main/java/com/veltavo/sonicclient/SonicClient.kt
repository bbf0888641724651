package com.veltavo.sonicclient

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Shared JSON settings of the Sonic client: the mapper that reads the backend's documents.
 */
class SonicClient private constructor() {
    companion object {
        /**
         * A new mapper each call; unknown properties in the backend's JSON are skipped.
         */
        fun jsonMapper(): ObjectMapper =
            ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }
}
