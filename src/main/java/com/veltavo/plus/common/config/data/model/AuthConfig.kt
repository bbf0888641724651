package com.veltavo.plus.common.config.data.model

import kotlinx.serialization.Serializable

/**
 * The sign-up and password rules of the backend's "auth" config entry; a missing rule is blank,
 * which lets any password through.
 */
@Serializable
data class AuthConfig(
    val passwordRegex: String = "",
    val passwordPolicy: String = "",
)
