package com.veltavo.plus.common.network.models

/** The HTTP statuses the app tells apart, by [code]. */
enum class HttpErrorCode(val code: Int) {
    ERROR_400(400),
    ERROR_401(401),
    ERROR_403(403),
    ERROR_404(404),
    ERROR_409(409),
    ERROR_500(500),
    ERROR_503(503),
}
