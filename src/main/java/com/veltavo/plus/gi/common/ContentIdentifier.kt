package com.veltavo.plus.gi.common

import java.io.Serializable

/**
 * The content an in-app purchase is started for: a series (channel) id or a single content (video) id.
 * Serializable, so GICatProxyActivity can carry it in its intent.
 */
sealed class ContentIdentifier : Serializable {
    data class SeriesId(val id: String) : ContentIdentifier()
    data class ContentId(val id: String) : ContentIdentifier()
}
