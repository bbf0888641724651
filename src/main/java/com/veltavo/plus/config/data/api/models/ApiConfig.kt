package com.veltavo.plus.config.data.api.models

import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiConfigSection

/** The stored backend config (what ApiConfigPersistence reads and saves), by section. */
data class ApiConfig(
    val features: ApiConfigSection,
    val navigation: ApiConfigSection,
    val playback: ApiConfigSection,
    val preferences: ApiConfigSection,
    val userSettings: ApiConfigSection,
)
