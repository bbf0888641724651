package com.veltavo.plus.downloads.playback.presentation.infrastructure.controllers;

import androidx.lifecycle.t;

import com.veltavo.player.offline.view.DiscoveryOfflinePlayerView;

import kotlinx.coroutines.q0;

public interface PlaybackController
{
    /**
     * Binds a player view to a lifecycle owner and a scope.
     */
    void attachPlayer(DiscoveryOfflinePlayerView playerView, t lifecycleOwner, q0 scope);

    /**
     * Takes a scope, so detaching can use the same scope that attach was given.
     */
    void detachPlayer(q0 scope);

    /**
     * Speed is an int; this contract does not state its unit.
     */
    void setPlaybackSpeed(int speed);
}
