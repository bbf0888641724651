/*
 * Keeps the latest video ID and pushes each new one to subscribers.
 */
package com.veltavo.plus.downloads.playback.presentation.infrastructure.events

import io.reactivex.Observable

public class VideoIdHolder : PlaybackEventHandler {
    override var videoId: String = ""
        private set

    /**
     * A PublishSubject replays nothing, so subscribers that arrive late miss earlier IDs and must
     * read videoId instead.
     */
    private val videoIdObservable = io.reactivex.subjects.PublishSubject.create<String>()

    override fun handleEvent(id: String) {
        // The field is updated before emitting, so subscribers reading videoId see the new value.
        videoId = id
        videoIdObservable.onNext(id)
    }

    override fun observeVideoId(): Observable<String> = videoIdObservable.hide()
}
