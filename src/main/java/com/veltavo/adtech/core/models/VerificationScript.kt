package com.veltavo.adtech.core.models

/** A measurement vendor's verification script that an Open Measurement session loads. */
data class VerificationScript(val vendorKey: String, val url: String, val parameters: String?)
