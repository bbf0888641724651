/*
 * Exposes cast audio tracks as CastTrack values on top of BaseCastHandler. Only audio-type tracks
 * are supported, and language matching ignores the enabled flag. The available-track and
 * selected-track streams come from the base publishers, with consecutive equal values dropped.
 */
package com.veltavo.player.cast.audio

import com.veltavo.player.cast.CastEventsCoordinator
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.receiver.StatusHandler
import com.veltavo.player.cast.utils.BaseCastHandler
import com.veltavo.player.cast.utils.SchedulerProvider
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.SessionManager
import io.reactivex.Observable

/**
 * @suppress
 */
internal class CastAudioHandler(
    sessionManager: SessionManager,
    statusHandler: StatusHandler,
    castEventsCoordinator: CastEventsCoordinator,
    schedulerProvider: SchedulerProvider
) : BaseCastHandler(
    sessionManager, castEventsCoordinator, statusHandler, schedulerProvider
), CastAudioController {
    /**
     * A missing language becomes an empty string, and a missing name falls back to displayNameFor
     * that language; enabled is always false for audio.
     */
    override fun toCastTrack(track: MediaTrack) = CastTrack(
        language = track.language ?: "",
        name = track.name ?: displayNameFor(track.language ?: ""),
        enabled = false
    )

    /**
     * Only the language is compared, so two null languages match; the enabled argument has no
     * effect here.
     */
    override fun matchesLanguage(
        track: MediaTrack,
        language: String?,
        enabled: Boolean
    ) = track.language == language

    override fun getCurrentTrack(): Observable<CastTrack> =
        selectedTrackPublisher().distinctUntilChanged()

    override fun setTrackEnabled(language: String?, enabled: Boolean) {
        this.enableTrack(language, enabled)
    }

    override fun isSupportedTrack(track: MediaTrack) =
        track.type == MediaTrack.TYPE_AUDIO

    override fun getAvailableTracks(): Observable<List<CastTrack>> =
        tracksPublisher().distinctUntilChanged()
}
