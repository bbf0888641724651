/*
 * CastMediaLoader reads it: contentType picks a live or buffered stream, durationMs is sent only
 * for non-live content when positive, and imageUrl takes precedence over a non-empty artUrl.
 */
package com.veltavo.player.cast.data

/** The content sent to the cast receiver for one item. */
data class CastContentData(
    val contentId: String?,
    val contentTitle: String,
    val contentType: ContentType,
    val castMetadata: CastMetadata,
    val imageUrl: String?
) {
    enum class ContentType { Live, OnDemand }

    data class CastMetadata(
        val description: String,
        val artUrl: String,
        val contentMetadata: ContentMetadata,
        val durationMs: Long
    ) {
        /**
         * imageWidth and imageHeight are the size given with the image on load.
         */
        data class ContentMetadata(
            val defaultSpokenLanguage: String,
            val imageWidth: Int,
            val imageHeight: Int
        )
    }
}
