package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.ResponseError
import com.veltavo.sonicclient.model.RetrofitException

/**
 * Turns a backend failure into the SDK's [ResponseError] (its HTTP status and the backend's error
 * code); any other error is handed on as it is.
 */
class LunaErrorMapper {
    fun map(throwable: Throwable): Throwable {
        val status = (throwable as? RetrofitException)?.httpStatusCode ?: return throwable
        return ResponseError(status, throwable.sonicCode.orEmpty(), throwable.message)
    }
}
