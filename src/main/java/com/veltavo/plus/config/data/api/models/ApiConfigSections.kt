package com.veltavo.plus.config.data.api.models

/** The stored backend config's sections, as ApiConfigPersistence reads them one at a time. */
object ApiConfigSections {
    /**
     * One section: the config name it came with (the version it was made for), its flag, its
     * feature switch and its data (the lowest app version the section applies to).
     */
    data class ApiConfigSection(
        val name: String,
        val flag: Boolean? = null,
        val features: Boolean? = null,
        val data: String? = null,
    )
}
