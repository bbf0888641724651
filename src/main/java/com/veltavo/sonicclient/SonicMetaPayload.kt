package com.veltavo.sonicclient

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.veltavo.sonicclient.handlers.SonicMetaHandler

/**
 * Hands the meta block of each backend document to the meta handler.
 */
internal class SonicMetaPayload(private val metaHandler: SonicMetaHandler) {
    fun <T> unwrap(document: JSONAPIDocument<T>): T {
        document.meta?.let { metaHandler.setMeta(it) }
        @Suppress("UNCHECKED_CAST")
        return document.get() as T
    }
}
