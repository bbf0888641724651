/*
 * Holds the current config in a MutableStateFlow. saveConfig replaces the value, while getConfig
 * and the section getters read the latest one. configUpdates lets collectors follow each save, and
 * before the first save they see null.
 */
package com.veltavo.plus.common.config.data.cache

import com.veltavo.plus.config.domain.models.AccountConfig
import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.config.domain.models.AuthenticationConfig
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.config.domain.models.CustomConfig
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.config.domain.models.NavigationConfig
import com.veltavo.plus.config.domain.models.Versions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's config cache: keeps the last config saved for the process; until one is saved every
 * section reads as null.
 */
class ConfigCache2 : ConfigCache {
    /**
     * Starts at null. A StateFlow drops a value equal to the one it holds, so saving an equal
     * config does not notify collectors again.
     */
    private val state = MutableStateFlow<Config?>(null)

    /** The saved config, and each one saved after it. */
    val configUpdates: StateFlow<Config?> = state.asStateFlow()

    private val config: Config?
        get() = state.value

    override suspend fun getConfig(): Config? = config

    override suspend fun saveConfig(config: Config) {
        state.value = config
    }

    /**
     * Each getter reads the state at call time, so two calls made around a save can return
     * sections of different configs.
     */
    override fun getFeaturesConfig(): FeaturesConfig? = config?.features

    override fun getNavigationConfig(): NavigationConfig? = config?.navigation

    override fun getAliasListConfig(): AliasListConfig? = config?.aliasList

    override fun getCustomConfig(): CustomConfig? = config?.custom

    override fun getAccountConfig(): AccountConfig? = config?.account

    override fun getAuthenticationConfig(): AuthenticationConfig? = config?.authentication

    override fun getVersions(): Versions? = config?.versions
}
