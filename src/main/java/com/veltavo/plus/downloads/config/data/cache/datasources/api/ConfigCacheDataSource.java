package com.veltavo.plus.downloads.config.data.cache.datasources.api;

import com.veltavo.plus.downloads.config.domain.models.DownloadConfig;
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality;

import kotlinx.coroutines.flow.Flow;

/**
 * Local cache of the download config, readable once or as a stream.
 */
public interface ConfigCacheDataSource {
    /**
     * Returns an arrow.core.Option wrapper, so an empty cache has to be handled by the caller.
     */
    arrow.core.Option<DownloadConfig> get();

    Flow<arrow.core.Option<DownloadConfig>> observeConfig();

    void saveConfig(DownloadConfig downloadConfig);

    void setCacheEnabled(boolean enabled);

    void setCacheQuality(DownloadQuality downloadQuality);
}
