/*
 * Supplies the current PlayerGpsConfig to callers through one accessor.
 */
package com.veltavo.plus.data.local.config;

import com.veltavo.plus.data.local.config.models.PlayerGpsConfig;

public interface ConfigProvider {
    PlayerGpsConfig getConfig();
}
