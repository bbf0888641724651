/*
 * Wraps a stored config in a database entity, leaving ownerId at the entity's default of 1.
 */
package com.veltavo.player.downloadmanager.config.infrastructure.database.mappers

import com.veltavo.player.downloadmanager.config.data.models.StoredConfig
import com.veltavo.player.downloadmanager.config.infrastructure.database.models.ConfigEntity

internal class ConfigEntityMapper {
    fun toEntity(configStored: StoredConfig): ConfigEntity {
        return ConfigEntity(config = configStored)
    }
}
