package com.veltavo.plus.analytics.models.payloadTypes

/** The kind of call to action an error offers; toString() gives the type as sent in the error's CTA list. */
enum class ErrorCtaType(private val type: String) {
    CLOSE("close"),
    LOGIN("login"),
    TRY_AGAIN("try-again");

    override fun toString(): String = type
}
