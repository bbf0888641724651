package com.veltavo.olof.api

/** A failed answer of the logging service: its HTTP status and body. */
data class LaaSApiErrorResponse(val code: Int, val body: String?)
