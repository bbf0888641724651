package com.veltavo.luna.mappers

import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.videoplayer.common.errors.PlayerError

/** The player's error for a failed backend request: no answer is a network error, else the backend's error code. */
class SonicErrorMapper {
    fun mapSonicError(exception: RetrofitException): PlayerError =
        if (exception.httpStatusCode == null) PlayerError.NetworkError else PlayerError.SourceError(exception.sonicCode ?: PlayerError.HttpError.message)
}
