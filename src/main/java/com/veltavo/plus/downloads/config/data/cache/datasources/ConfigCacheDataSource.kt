/*
 * Keeps the download config in memory as a MutableStateFlow of Option that starts as none.
 * saveConfig replaces the whole value. The two setters copy the stored config with one field
 * changed, so flow collectors see every update.
 */
package com.veltavo.plus.downloads.config.data.cache.datasources

import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import com.veltavo.plus.downloads.config.data.cache.datasources.api.ConfigCacheDataSource as ConfigCacheDataSourceApi
import com.veltavo.plus.downloads.config.domain.models.DownloadConfig
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import kotlinx.coroutines.flow.MutableStateFlow

class ConfigCacheDataSource : ConfigCacheDataSourceApi {

    private val stateFlow = MutableStateFlow(none<DownloadConfig>())

    /**
     * Hands out the mutable flow itself, so callers can also write to it directly.
     */
    override fun observeConfig(): MutableStateFlow<Option<DownloadConfig>> {
        return stateFlow
    }

    override fun get(): Option<DownloadConfig> {
        return observeConfig().value
    }

    override fun saveConfig(config: DownloadConfig) {
        observeConfig().value = Some(config)
    }

    override fun setCacheEnabled(enabled: Boolean) {
        // With no saved config this leaves none and creates nothing, so saveConfig must run first
        // for the flag to take effect.
        observeConfig().value = when (val value = observeConfig().value) {
            is Some -> Some(value.value.copy(isCellularDownloadEnabled = enabled))
            else -> none()
        }
    }

    override fun setCacheQuality(quality: DownloadQuality) {
        // Same as above: quality changes are dropped until a config exists.
        observeConfig().value = when (val value = observeConfig().value) {
            is Some -> Some(value.value.copy(videoQuality = quality))
            else -> none()
        }
    }
}
