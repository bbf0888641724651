/*
 * Holds one process-wide mutable map from string keys to player cache entries, kept in insertion
 * order by LinkedHashMap.
 */
package com.veltavo.luna.data.player;

import com.veltavo.luna.core.models.data.PlayerCacheEntry;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerCache {
    public static final Map<String, PlayerCacheEntry> cache = new LinkedHashMap<>();

    public static final Map<String, PlayerCacheEntry> getCache() {
        return cache;
    }
}
