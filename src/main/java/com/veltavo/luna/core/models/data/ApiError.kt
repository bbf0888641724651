package com.veltavo.luna.core.models.data

/** Errors the backend reports by its own code, such as "invalid.password". */
sealed class ApiError(message: String?) : Exception(message) {
    /** The backend refused the request: [code] is its error code, [detail] the reason it gave (such as "complexity.not.met"). */
    class ServerException(val code: String, val detail: String? = null, message: String? = null) : ApiError(message ?: code)
}
