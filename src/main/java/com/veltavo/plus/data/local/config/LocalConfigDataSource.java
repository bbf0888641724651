package com.veltavo.plus.data.local.config;

import com.veltavo.plus.data.local.config.models.LocalConfig;

/**
 * Supplies the config bundled with the app build: realm, backend URLs, brand and app version.
 */
public interface LocalConfigDataSource {
    LocalConfig getConfig();

    /**
     * The same bundled config, under the name most callers read it by.
     */
    default LocalConfig getLocalConfig() {
        return getConfig();
    }
}
