package com.veltavo.tracks

import com.veltavo.videoplayer.common.core.StateChange
import io.reactivex.Observable

/** The tracks of one kind (audio or captions) the playing item offers, the selected one and whether the kind is on. */
interface TrackManager {
    fun availableTracksObservable(): Observable<List<TrackEvents>>
    fun selectedTrackObservable(): Observable<StateChange<TrackEvents>>
    fun isEnabled(): Observable<StateChange<Boolean>>
}
