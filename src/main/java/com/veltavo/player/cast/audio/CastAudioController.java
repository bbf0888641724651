package com.veltavo.player.cast.audio;

import com.veltavo.player.cast.data.CastTrack;

import io.reactivex.t;

import java.util.List;

/**
 * Provides access to audio tracks on the connected cast device.
 */
public interface CastAudioController {

    /**
     * Get audio tracks available in current media
     */
    t<List<CastTrack>> getAvailableTracks();

    /**
     * Get current active audio track
     */
    t<CastTrack> getCurrentTrack();

    /**
     * Enable/disable audio track with specified id
     */
    void setTrackEnabled(String id, boolean enabled);
}
