/*
 * Carries the privacy policy and terms-of-use strings, and both default to empty.
 */
package com.veltavo.plus.domain.usecases

data class AuthConfig(
    val privacyPolicy: String = "",
    val termsOfUse: String = ""
)
