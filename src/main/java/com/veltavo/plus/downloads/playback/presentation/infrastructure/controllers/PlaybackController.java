/*
 * Declares player lifecycle control: attach a DiscoveryOfflinePlayerView with its lifecycle owner
 * and coroutine scope, detach using a scope, and set playback speed as an int.
 */
package com.veltavo.plus.downloads.playback.presentation.infrastructure.controllers;

import androidx.lifecycle.LifecycleOwner;

import com.veltavo.player.offline.view.DiscoveryOfflinePlayerView;

import kotlinx.coroutines.CoroutineScope;

public interface PlaybackController
{
    void attachPlayer(DiscoveryOfflinePlayerView playerView, LifecycleOwner lifecycleOwner, CoroutineScope scope);

    void detachPlayer(CoroutineScope scope);

    void setPlaybackSpeed(int speed);
}
