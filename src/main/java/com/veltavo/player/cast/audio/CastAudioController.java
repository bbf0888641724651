package com.veltavo.player.cast.audio;

import com.veltavo.player.cast.data.CastTrack;

import io.reactivex.Observable;

import java.util.List;

/**
 * Provides access to audio tracks on the connected cast device.
 */
public interface CastAudioController {

    /**
     * Get audio tracks available in current media
     */
    Observable<List<CastTrack>> getAvailableTracks();

    /**
     * Get current active audio track
     */
    Observable<CastTrack> getCurrentTrack();

    /**
     * Enable/disable audio track with specified id
     */
    void setTrackEnabled(String id, boolean enabled);
}
