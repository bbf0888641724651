/*
 * Declares suspend-style reads of a ConfigEntity, either whole or as one of five sections, plus a
 * save. Unlike ApiConfigPersistence, values come back bare, not wrapped in a Result.
 */
package com.veltavo.plus.config.data.persistence.daos;

import com.veltavo.plus.config.data.persistence.entities.ConfigEntity;
import com.veltavo.plus.config.data.persistence.entities.ConfigEntitySections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConfigDao {
    /**
     * The Continuation receives the ConfigEntity itself, so there is no Result wrapper to carry a
     * failure.
     */
    Object getConfig(Continuation<? super ConfigEntity> continuation);

    Object getFeatures(Continuation<? super ConfigEntitySections.ConfigEntitySection> continuation);

    Object getNavigation(Continuation<? super ConfigEntitySections.ConfigEntitySection> continuation);

    Object getPlayback(Continuation<? super ConfigEntitySections.ConfigEntitySection> continuation);

    Object getPreferences(Continuation<? super ConfigEntitySections.ConfigEntitySection> continuation);

    Object getUserSettings(Continuation<? super ConfigEntitySections.ConfigEntitySection> continuation);

    /**
     * Completes with Unit; with no Result wrapper, a failed save can reach the caller only as an
     * exception.
     */
    Object saveConfig(ConfigEntity configEntity, Continuation<? super Unit> continuation);
}
