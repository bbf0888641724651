package com.veltavo.plus.analytics.models.payloadTypes

/** The first half of an error payload's type, "<category>-<postfix>". */
enum class ErrorCategory(val value: String) {
    GENERAL("general"),
    PLAYER("player"),
}
