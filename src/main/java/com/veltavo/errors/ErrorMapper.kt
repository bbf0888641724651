package com.veltavo.errors

import com.veltavo.videoplayer.common.errors.PlayerError
import com.veltavo.videoplayer.common.providers.ContentResolverResult

object ErrorMapper {
    /** The player error of a failed resolution is the one the resolver reported. */
    val errorMapper: (ContentResolverResult.Error) -> PlayerError = { it.apiErrorCode }
}
