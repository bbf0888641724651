package com.veltavo.player.cast.utils

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.SessionManager
import com.veltavo.player.cast.CastEventsCoordinator
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.receiver.StatusHandler
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

/**
 * The part the audio and captions handlers share: the tracks of one kind ([isSupportedTrack]) that the media on the
 * device offers and the active one, from the remote player's statuses; [enableTrack] makes the matching track of that
 * kind the active one on the device, leaving the tracks of other kinds as they are.
 */
internal abstract class BaseCastHandler(
    private val sessionManager: SessionManager,
    castEventsCoordinator: CastEventsCoordinator,
    statusHandler: StatusHandler,
    schedulerProvider: SchedulerProvider,
) {
    private val tracks = BehaviorSubject.create<List<CastTrack>>()
    private val selectedTrack = BehaviorSubject.create<CastTrack>()
    private var mediaTracks: List<MediaTrack> = emptyList()

    init {
        statusHandler.getStatusUpdates().observeOn(schedulerProvider.main()).subscribe(::onStatus)
        castEventsCoordinator.events.filter { it == CastEvent.Disconnected }.subscribe { release() }
    }

    abstract fun toCastTrack(track: MediaTrack): CastTrack
    abstract fun matchesLanguage(track: MediaTrack, language: String?, enabled: Boolean): Boolean
    abstract fun isSupportedTrack(track: MediaTrack): Boolean

    protected fun tracksPublisher(): BehaviorSubject<List<CastTrack>> = tracks
    protected fun selectedTrackPublisher(): BehaviorSubject<CastTrack> = selectedTrack
    protected fun currentTrack(): CastTrack = selectedTrack.value ?: CastTrack.NONE
    protected fun updateSelectedTrack(track: CastTrack) = selectedTrack.onNext(track)

    /** The language's name in the device's locale, for tracks that carry no name. */
    protected fun displayNameFor(language: String): String =
        Locale.forLanguageTag(language).getDisplayLanguage(Locale.getDefault()).ifEmpty { language }

    /** Activates the first track of this kind matching [language] and [enabled]; a null language activates none of this kind. */
    protected fun enableTrack(language: String?, enabled: Boolean) {
        val client = sessionManager.currentCastSession?.remoteMediaClient ?: return
        val ownIds = mediaTracks.map { it.id }.toSet()
        val otherIds = client.mediaStatus?.activeTrackIds?.filterNot { it in ownIds }.orEmpty()
        val match = if (language == null) null else mediaTracks.firstOrNull { matchesLanguage(it, language, enabled) }
        client.setActiveMediaTracks((otherIds + listOfNotNull(match?.id)).toLongArray())
        updateSelectedTrack(match?.let(::toCastTrack) ?: CastTrack.NONE)
    }

    private fun onStatus(status: MediaStatus) {
        mediaTracks = status.mediaInfo?.mediaTracks.orEmpty().filter(::isSupportedTrack)
        tracks.onNext(mediaTracks.map(::toCastTrack))
        val active = status.activeTrackIds?.toSet().orEmpty()
        updateSelectedTrack(mediaTracks.firstOrNull { it.id in active }?.let(::toCastTrack) ?: CastTrack.NONE)
    }

    /** Forgets the media's tracks (the session ended or the interactor was released). */
    open fun release() {
        mediaTracks = emptyList()
        tracks.onNext(emptyList())
        updateSelectedTrack(CastTrack.NONE)
    }
}
