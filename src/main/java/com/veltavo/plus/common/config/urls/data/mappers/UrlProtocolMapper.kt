package com.veltavo.plus.common.config.urls.data.mappers

/**
 * Makes a config URL openable: one given without a protocol ("www.site.com/account" or
 * "//site.com/account") gets https; one that names its protocol is kept as it is.
 */
class UrlProtocolMapper {
    fun applyProtocol(url: String): String = when {
        url.isBlank() || PROTOCOL.containsMatchIn(url) -> url
        else -> "$HTTPS:${if (url.startsWith("//")) url else "//$url"}"
    }

    internal companion object {
        val PROTOCOL = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://")
        const val HTTPS = "https"
    }
}
