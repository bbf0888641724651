package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SLanguageTag

/** A language the backend serves content in: its code (a BCP-47 tag) and its name. */
data class Language(val languageCode: String, val name: String) {
    companion object {
        /** Null for a tag without code. */
        fun from(tag: SLanguageTag): Language? =
            tag.tag?.takeIf(String::isNotBlank)?.let { Language(it, tag.name ?: it) }
    }
}
