package com.veltavo.player.cast.client;

import com.veltavo.player.cast.data.CastTrack;

import io.reactivex.Observable;

import java.util.List;

/**
 * Access point into current cast client.
 */
public interface CastClient {

    /**
     * Observe current cast client connected state.
     */
    Observable<Boolean> observeConnected();

    /**
     * Get current cast client connected state.
     */
    boolean isConnected();

    /**
     * Gets current media items queue on remote media client.
     */
    List<CastTrack> getQueue();

    /**
     * Sets whether this cast client is active.
     */
    void setActive(boolean active);
}
