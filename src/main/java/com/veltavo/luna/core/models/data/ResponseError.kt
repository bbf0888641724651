package com.veltavo.luna.core.models.data

/**
 * A failed backend response, mapped from the HTTP error: its status and the backend's error code.
 */
class ResponseError(val code: Int, val errorCode: String = "", message: String? = null) : Exception(message)
