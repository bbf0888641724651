package com.veltavo.plus.domain.usecases

/** The auth links config ([AuthConfig]) under the name the account screens use. */
typealias AuthConfig2 = AuthConfig
