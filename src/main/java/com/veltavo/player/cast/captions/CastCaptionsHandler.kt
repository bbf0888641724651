/*
 * Manages caption text tracks for a cast session on top of BaseCastHandler. Each receiver
 * MediaTrack becomes a CastTrack whose enabled flag marks a true caption track. In the
 * selected-track publisher, CastTrack.NONE means captions are off and any other value means on.
 */
package com.veltavo.player.cast.captions

import com.veltavo.player.cast.CastEventsCoordinator
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.receiver.StatusHandler
import com.veltavo.player.cast.utils.BaseCastHandler
import com.veltavo.player.cast.utils.SchedulerProvider
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.SessionManager

/**
 * @suppress
 */
internal class CastCaptionsHandler(
    sessionManager: SessionManager,
    statusHandler: StatusHandler,
    castEventsCoordinator: CastEventsCoordinator,
    schedulerProvider: SchedulerProvider
) : BaseCastHandler(
    sessionManager, castEventsCoordinator, statusHandler, schedulerProvider
), CaptionsHandler {

    override fun toCastTrack(track: MediaTrack) = CastTrack(
        language = track.language ?: "",
        name = track.name ?: displayNameFor(track.language ?: ""),
        enabled = isCaptionTrack(track)
    )

    /**
     * Both the language and the caption status must match, so a subtitle track and a caption track
     * in the same language stay distinct.
     */
    override fun matchesLanguage(
        track: MediaTrack,
        language: String?,
        enabled: Boolean
    ) = track.language == language && enabled == isCaptionTrack(track)

    /**
     * The content-type checks are exact and case-sensitive, and a null role list counts as no
     * caption role.
     */
    private fun isCaptionTrack(track: MediaTrack) =
        track.subtype == MediaTrack.SUBTYPE_CAPTIONS ||
                track.contentType.equals("application/cea-608", ignoreCase = false) ||
                track.contentType.equals("application/cea-708", ignoreCase = false) ||
                track.roles?.contains(MediaTrack.ROLE_CAPTION) ?: false

    override fun isCaptionsEnabled(): Boolean =
        (selectedTrackPublisher().value ?: CastTrack.NONE) != CastTrack.NONE

    /**
     * When nothing is current, the first available track, or NONE if the list is empty, becomes
     * current first; enabling then selects it, while disabling selects NONE.
     */
    override fun setCaptionsEnabled(enabled: Boolean) {
        if (currentTrack() == CastTrack.NONE) {
            updateSelectedTrack(getTracks().firstOrNull() ?: CastTrack.NONE)
        }

        selectTrack(if (enabled) currentTrack() else CastTrack.NONE)
    }

    override fun getTracks(): List<CastTrack> = tracksPublisher().value ?: emptyList()

    override fun selectLanguage(language: String?, enabled: Boolean) {
        this.enableTrack(language, enabled)
    }

    override fun getTracksStream() = tracksPublisher().distinctUntilChanged()

    override fun getEnabledStream() = selectedTrackPublisher().map { it != CastTrack.NONE }

    override fun isSupportedTrack(track: MediaTrack) =
        track.type == MediaTrack.TYPE_TEXT

    override fun getSelectedTrackStream() =
        selectedTrackPublisher().distinctUntilChanged()
}
