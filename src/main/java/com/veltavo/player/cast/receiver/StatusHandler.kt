package com.veltavo.player.cast.receiver

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Hands on each status the remote player of the attached media client reports (state, position, media, active tracks, ads). */
internal class StatusHandler : RemoteMediaClient.Callback() {
    private val statuses = PublishSubject.create<MediaStatus>()
    private var client: RemoteMediaClient? = null

    fun getStatusUpdates(): Observable<MediaStatus> = statuses

    /** Listens to [mediaClient] instead of the client attached before; its current status is handed on at once. */
    fun attach(mediaClient: RemoteMediaClient?) {
        if (mediaClient === client) return
        detach()
        client = mediaClient?.also {
            it.registerCallback(this)
            it.mediaStatus?.let(statuses::onNext)
        }
    }

    fun detach() {
        client?.unregisterCallback(this)
        client = null
    }

    override fun onStatusUpdated() {
        client?.mediaStatus?.let(statuses::onNext)
    }

    override fun onMetadataUpdated() = onStatusUpdated()

    override fun onAdBreakStatusUpdated() = onStatusUpdated()
}
