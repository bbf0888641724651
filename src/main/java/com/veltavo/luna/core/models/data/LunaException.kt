package com.veltavo.luna.core.models.data

/** A failure of the SDK's own rules (such as a backend answer it cannot use). */
class LunaException(message: String, cause: Throwable? = null) : Exception(message, cause)
