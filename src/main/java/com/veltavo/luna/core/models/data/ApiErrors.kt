package com.veltavo.luna.core.models.data

/**
 * Errors of the backend API, by the HTTP status and the error code the backend returned.
 * [code] is the HTTP status; [errorCode] the backend's own code such as "invalid.password".
 */
sealed class ApiErrors(
    open val code: Int,
    message: String?,
    val errorCode: String = "",
    val throwable: Throwable? = null,
) : DataException(message, throwable) {
    val status: Int get() = code
    val statusCode: Int get() = code

    /** 4xx other than those below. */
    class HttpError(code: Int, message: String? = null, errorCode: String = "", throwable: Throwable? = null) :
        ApiErrors(code, message, errorCode, throwable)

    /** 5xx. */
    class ServerError(code: Int, message: String? = null, errorCode: String = "", throwable: Throwable? = null) :
        ApiErrors(code, message, errorCode, throwable)

    /** 401: the session's token is missing or expired. */
    class Unauthorized(message: String? = null, errorCode: String = "", throwable: Throwable? = null) :
        ApiErrors(401, message, errorCode, throwable)

    /** Sign-in refused: unknown user, wrong password, geo block... */
    class AuthenticationError(code: Int, errorCode: String, message: String? = null, throwable: Throwable? = null) :
        ApiErrors(code, message, errorCode, throwable)

    /** The request payload was refused (e.g. a weak password or an invalid captcha token). */
    class ValidationError(code: Int, errorCode: String, message: String? = null, throwable: Throwable? = null) :
        ApiErrors(code, message, errorCode, throwable)

    /** 403 for the user's territory. */
    class RestrictedError(message: String? = null, errorCode: String = "", throwable: Throwable? = null) :
        ApiErrors(403, message, errorCode, throwable)

    /** Any other backend error that carries an error code. */
    class ApiException(code: Int, errorCode: String, message: String? = null, throwable: Throwable? = null) :
        ApiErrors(code, message, errorCode, throwable)

    /** Failures of a playback request, by where they happened. */
    class ApiFailure(code: Int, message: String?, throwable: Throwable? = null) : ApiErrors(code, message, throwable = throwable)
    class ServerFailure(code: Int, message: String?, throwable: Throwable? = null) : ApiErrors(code, message, throwable = throwable)
    class NetworkFailure(code: Int, message: String?, throwable: Throwable? = null) : ApiErrors(code, message, throwable = throwable)
    class ClientFailure(code: Int, message: String?, throwable: Throwable? = null) : ApiErrors(code, message, throwable = throwable)

    /** An error the backend reports by its code alone (e.g. "payment.iap.duplicate.token"). */
    class ApiError(val code: String, message: String? = null) : Exception(message)
}

/** A response that carried no data. */
class EmptyDataError(message: String? = "empty response") : DataException(message, null)
