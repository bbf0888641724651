/*
 * Outcome of content resolution: failure details, a possibly null item with plugin data, or NoOp.
 */
package com.veltavo.videoplayer.common.providers

import com.veltavo.videoplayer.common.contentmodel.ContentItem
import com.veltavo.videoplayer.common.errors.PlayerError

sealed class ContentResolverResult {
    data class Error(
        val status: Int? = null,
        val apiErrorCode: PlayerError = PlayerError.ValidationError(""),
        val throwable: Throwable? = null
    ) : ContentResolverResult()

    data class Success(val item: ContentItem?, val pluginData: Map<String, Any> = emptyMap()) : ContentResolverResult()

    object NoOp : ContentResolverResult()
}
