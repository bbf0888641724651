package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.SonicClient
import retrofit2.HttpException
import retrofit2.Response

/**
 * The Sonic client's error: an HTTP error answer of the backend (with its status, JSON:API error
 * body and the first error's code) or a failure that never got an answer.
 */
class RetrofitException(
    message: String?,
    val response: Response<*>?,
    cause: Throwable?
) : RuntimeException(message, cause) {

    /** The error body as the backend sent it; null without an answer or body. */
    val errorJson: String? = response?.errorBody()?.string()?.takeIf { it.isNotBlank() }

    /** The HTTP status of the answer; null when none came. */
    val httpStatusCode: Int? get() = response?.code()

    /** The code of the first entry in the body's "errors" list, e.g. "NotFound". */
    val sonicCode: String? = errorJson?.let { body ->
        runCatching { SonicClient.jsonMapper().readTree(body).path("errors").path(0).path("code").textValue() }
            .getOrNull()
    }

    companion object {
        fun from(error: Throwable): RetrofitException = when (error) {
            is RetrofitException -> error
            is HttpException -> RetrofitException(error.message(), error.response(), error)
            else -> RetrofitException(error.message, null, error)
        }
    }
}
