/*
 * Declares suspend-style reads of a stored ApiConfig, either whole or as one of five sections,
 * plus a save. Each call reports its outcome inside a kotlin.Result.
 */
package com.veltavo.plus.config.data.api.persistence;

import com.veltavo.plus.config.data.api.models.ApiConfig;
import com.veltavo.plus.config.data.api.models.ApiConfigSections;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ApiConfigPersistence {
    /**
     * Seen from Java, this is a Kotlin suspend function: the caller passes a Continuation, and the
     * returned Object is either the finished Result or the coroutine-suspended marker.
     */
    Object getConfig(Continuation<? super Result<ApiConfig>> continuation);

    Object getFeatures(Continuation<? super Result<ApiConfigSections.ApiConfigSection>> continuation);

    Object getNavigation(Continuation<? super Result<ApiConfigSections.ApiConfigSection>> continuation);

    Object getPlayback(Continuation<? super Result<ApiConfigSections.ApiConfigSection>> continuation);

    Object getPreferences(Continuation<? super Result<ApiConfigSections.ApiConfigSection>> continuation);

    Object getUserSettings(Continuation<? super Result<ApiConfigSections.ApiConfigSection>> continuation);

    /**
     * Result<Unit> carries only success or failure, with no value on success.
     */
    Object saveConfig(ApiConfig apiConfig, Continuation<? super Result<Unit>> continuation);
}
