package com.veltavo.luna.core.models.domain

import com.veltavo.sonicclient.model.SConfig

/** A configuration the backend serves under an alias, with its settings as JSON text. */
data class LunaConfig(val id: String, val alias: String, val name: String, val config: String) {
    companion object {
        fun from(config: SConfig): LunaConfig =
            LunaConfig(config.id.orEmpty(), config.alias.orEmpty(), config.name.orEmpty(), config.config.orEmpty())
    }
}
