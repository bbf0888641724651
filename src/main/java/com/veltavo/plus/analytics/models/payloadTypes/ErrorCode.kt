package com.veltavo.plus.analytics.models.payloadTypes

/** Error names sent in error payloads; toString() gives the name as sent. */
enum class ErrorCode(private val code: String) {
    DEFAULT_ERROR("default-error"),
    INTERNET_CONNECTION_ERROR("internet-connection-error"),
    TECHNICAL_ERROR("technical-error"),
    VALIDATION_ERROR("validation-error");

    override fun toString(): String = code
}
