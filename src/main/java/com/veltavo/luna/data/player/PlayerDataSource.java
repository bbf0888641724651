/*
 * An RxJava contract for a profile's playback state: it is read as a Single, and updated or
 * cleared as Completables that signal only success or error.
 */
package com.veltavo.luna.data.player;

import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate;
import com.veltavo.luna.core.models.data.PlayerUserData;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface PlayerDataSource {
    Completable clearPlayback(String profileId);

    Single<PlayerUserData> getPlaybackState(String profileId);

    Completable updatePlaybackState(String profileId, PlayerUserAttributesUpdate playerUserAttributesUpdate);
}
