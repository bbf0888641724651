/*
 * Contract for the track-picker screen. It renders tracks with per-track enabled and selected
 * flags and emits user input as RxJava streams.
 */
package com.veltavo.playerview.tracks;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

public interface TracksView {
    io.reactivex.Observable<Unit> observeConfirmations();

    io.reactivex.Observable<Unit> observeDismissals();

    void setTrackEnabled(Track track, boolean enabled);

    void dismiss();

    /**
     * Each emission pairs a track with a Boolean flag, whereas observeTrackClicks emits only the
     * bare track.
     */
    io.reactivex.Observable<Pair<Track, Boolean>> observeSelections();

    io.reactivex.Observable<Track> observeTrackClicks();

    void setSelectedTracks(List<Track> tracks);

    void setTrackSelected(Track track, boolean selected);

    void setTracks(List<Track> tracks);

    void show();
}
