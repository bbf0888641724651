package com.veltavo.luna.core.models.domain

/** Where the backend serves this client (the bootstrap document): its realm, the base url of its API and the user's territory. */
data class BootstrapInfo(val realm: String, val baseApiUrl: String, val territory: String)
