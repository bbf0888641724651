package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.ApiError
import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.core.models.data.DataException
import com.veltavo.luna.core.models.data.ResponseError
import com.veltavo.sonicclient.SonicClient
import com.veltavo.sonicclient.model.RetrofitException

/**
 * Turns a backend failure into the SDK's [ResponseError] (its HTTP status and the backend's error
 * code); any other error is handed on wrapped, as its cause (the restore screens read the cause).
 */
class LunaErrorMapper {
    fun map(throwable: Throwable): Throwable {
        val status = (throwable as? RetrofitException)?.httpStatusCode ?: return DataException(throwable.message, throwable)
        return ResponseError(status, throwable.sonicCode.orEmpty(), throwable.message)
    }

    /**
     * A refused sign-in as the sign-in screen tells them apart: a refused payload (400, such as an
     * invalid captcha token) or a refused sign-in (401/403: unknown user, wrong password, geo block).
     */
    fun mapLoginError(throwable: Throwable): Throwable {
        val error = throwable as? RetrofitException
        return when (error?.httpStatusCode) {
            400 -> ApiErrors.ValidationError(400, error.sonicCode.orEmpty(), error.message, error)
            401, 403 -> ApiErrors.AuthenticationError(error.httpStatusCode!!, error.sonicCode.orEmpty(), error.message, error)
            else -> map(throwable)
        }
    }

    /** A refused account change by its HTTP status (and the backend's code), as the change-email screen tells them apart. */
    fun mapHttpError(throwable: Throwable): Throwable {
        val error = throwable as? RetrofitException
        val status = error?.httpStatusCode ?: return throwable
        return ApiErrors.HttpError(status, error.message, error.sonicCode.orEmpty(), error)
    }

    /** A refused account change by the backend's code, as the change-password screen tells them apart. */
    fun mapApiException(throwable: Throwable): Throwable {
        val error = throwable as? RetrofitException
        val code = error?.sonicCode ?: return map(throwable)
        return ApiErrors.ApiException(error.httpStatusCode ?: 0, code, error.message, error)
    }

    /** A refused registration: the backend's code and the reason it gave (its "detail"). */
    fun mapRegisterError(throwable: Throwable): Throwable {
        val error = throwable as? RetrofitException
        val code = error?.sonicCode ?: return map(throwable)
        val detail = runCatching { SonicClient.jsonMapper().readTree(error.errorJson).path("errors").path(0).path("detail").textValue() }
        return ApiError.ServerException(code, detail.getOrNull(), error.message)
    }
}
