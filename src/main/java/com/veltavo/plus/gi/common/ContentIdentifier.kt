package com.veltavo.plus.gi.common

/**
 * The content an in-app purchase is started for: a series (channel) id or a single content (video) id.
 */
sealed class ContentIdentifier {
    data class SeriesId(val id: String) : ContentIdentifier()
    data class ContentId(val id: String) : ContentIdentifier()
}
