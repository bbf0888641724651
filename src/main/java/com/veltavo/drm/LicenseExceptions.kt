package com.veltavo.drm

import java.io.IOException

/** The licence request did not reach the server. */
class LicenseRequestException(message: String?, cause: Throwable? = null) : IOException(message, cause)

/** The licence server answered with an HTTP error. */
class LicenseResponseException(message: String?, val code: Int) : IOException(message)
