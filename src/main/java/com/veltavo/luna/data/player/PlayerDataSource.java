package com.veltavo.luna.data.player;

import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate;
import com.veltavo.luna.core.models.data.PlayerUserData;

import io.reactivex.b;
import io.reactivex.c0;

/**
 * Rx source of per-item player state, keyed by a string id.
 */
public interface PlayerDataSource {
    b clearPlayback(String str);

    c0<PlayerUserData> getPlaybackState(String str);

    b updatePlaybackState(String str, PlayerUserAttributesUpdate playerUserAttributesUpdate);
}
