package com.veltavo.plus.legacy.consent.castconfig.plugin

/** The metadata [CastMetadataPlugin] sets on the cast interactor, taken from the app metadata. */
object CastMetadataExtractor {
    /** The app metadata's entries that have a value; null when none has. */
    fun extractPrimary(metadata: Map<String, Any?>): Map<String, Any>? =
        metadata.mapNotNull { (key, value) -> value?.let { key to it } }.toMap().ifEmpty { null }

    /** No secondary metadata is named in the app metadata, so there is none to set. */
    fun extractSecondary(metadata: Map<String, Any?>): Map<String, Any>? = null
}
