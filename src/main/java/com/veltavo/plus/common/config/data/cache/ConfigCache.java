package com.veltavo.plus.common.config.data.cache;

import com.veltavo.plus.config.domain.models.Config;
import com.veltavo.plus.config.domain.models.FeaturesConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores the full config, which is read and written by suspending calls.
 */
public interface ConfigCache {
    Object getConfig(Continuation<? super Config> continuation);

    /**
     * Reads the features config without suspending, unlike getConfig.
     */
    FeaturesConfig getFeaturesConfig();

    Object saveConfig(Config config, Continuation<? super Unit> continuation);
}
