/*
 * Extends KantarConfig with an accessor that returns the configuration as a SiteId.
 */
package com.veltavo.adtech.kantar.module;

import com.veltavo.adtech.common.models.SiteId;
import com.veltavo.adtech.kantar.config.KantarConfig;

public interface KantarConfigModule extends KantarConfig {

    SiteId getConfig();

}
