package com.veltavo.player.cast.captions

import com.veltavo.player.cast.data.CastTrack
import io.reactivex.Observable

interface CaptionsHandler {

    /**
     * Return true if captions are enabled
     */
    fun isCaptionsEnabled(): Boolean

    /**
     * Enabled or disable captions on the current track
     * @param enabled captions enable flag
     */
    fun setCaptionsEnabled(enabled: Boolean)

    /**
     * Return list of available captions tracks
     */
    fun getTracks(): List<CastTrack>

    /**
     * Select the given [language]
     */
    fun selectLanguage(language: String?, enabled: Boolean)

    /**
     * Stream of captions tracks emitted on the update
     */
    fun getTracksStream(): Observable<List<CastTrack>>

    /**
     * Stream of captions enabled value emitted on updates
     */
    fun getEnabledStream(): Observable<Boolean>

    /**
     * Stream of selected captions track emitted on the every update
     */
    fun getSelectedTrackStream(): Observable<CastTrack>

    /**
     * Select the given [track]; [CastTrack.NONE] selects no language
     */
    fun selectTrack(track: CastTrack) {
        // NONE maps to a null language, which asks for no language to be selected. Its enabled
        // flag is still passed through.
        selectLanguage(if (track == CastTrack.NONE) null else track.language, track.enabled)
    }
}
