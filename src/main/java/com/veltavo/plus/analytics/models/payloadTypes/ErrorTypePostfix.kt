package com.veltavo.plus.analytics.models.payloadTypes

/** The second half of an error payload's type, "<category>-<postfix>". */
enum class ErrorTypePostfix(val value: String) {
    API("api"),
    AUTHENTICATION("authentication"),
    AUTHORIZATION("authorization"),
    CONCURRENT_STREAM_LIMIT("concurrent-stream-limit"),
    FORM_SUBMISSION("form-submission"),
    NETWORK_CONNECTION("network-connection"),
    PLAYBACK("playback"),
}
