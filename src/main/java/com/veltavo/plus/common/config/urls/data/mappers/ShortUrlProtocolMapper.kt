package com.veltavo.plus.common.config.urls.data.mappers

import com.veltavo.newCommons.interfaces.Mapper

/**
 * The short form of a config URL, as a person reads and types it: without its protocol
 * ("https://site.com/account" -> "site.com/account").
 */
class ShortUrlProtocolMapper : Mapper<String, String> {
    override fun map(param: String): String =
        param.replaceFirst(UrlProtocolMapper.PROTOCOL, "").removePrefix("//")
}
