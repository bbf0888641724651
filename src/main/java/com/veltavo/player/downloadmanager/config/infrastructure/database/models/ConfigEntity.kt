/*
 * Pairs a stored config with an owner id that defaults to 1.
 */
package com.veltavo.player.downloadmanager.config.infrastructure.database.models

import com.veltavo.player.downloadmanager.config.data.models.StoredConfig

internal data class ConfigEntity(
    val ownerId: Int = 1,
    val config: StoredConfig
)
