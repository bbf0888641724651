/*
 * Stores the app configuration and hands out its sections. The whole config is read and saved
 * through suspending calls. The features section, like the other sections, is returned without
 * suspending.
 */
package com.veltavo.plus.common.config.data.cache;

import com.veltavo.plus.config.domain.models.AccountConfig;
import com.veltavo.plus.config.domain.models.AliasListConfig;
import com.veltavo.plus.config.domain.models.AuthenticationConfig;
import com.veltavo.plus.config.domain.models.Config;
import com.veltavo.plus.config.domain.models.CustomConfig;
import com.veltavo.plus.config.domain.models.FeaturesConfig;
import com.veltavo.plus.config.domain.models.NavigationConfig;
import com.veltavo.plus.config.domain.models.Versions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConfigCache {
    /**
     * Suspends until the full Config is available and then delivers it to the caller.
     */
    Object getConfig(Continuation<? super Config> continuation);

    FeaturesConfig getFeaturesConfig();

    Object saveConfig(Config config, Continuation<? super Unit> continuation);

    // The other sections, read without suspending like the features config.
    NavigationConfig getNavigationConfig();

    AliasListConfig getAliasListConfig();

    CustomConfig getCustomConfig();

    AccountConfig getAccountConfig();

    AuthenticationConfig getAuthenticationConfig();

    Versions getVersions();
}
