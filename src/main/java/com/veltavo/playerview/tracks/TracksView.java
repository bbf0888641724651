package com.veltavo.playerview.tracks;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Streams are RxJava observables; each selection emits the track together with its new selected
 * flag.
 */
public interface TracksView {
    io.reactivex.t<Unit> observeConfirmations();

    io.reactivex.t<Unit> observeDismissals();

    void setTrackEnabled(Track track, boolean z);

    void dismiss();

    io.reactivex.t<Pair<Track, Boolean>> observeSelections();

    io.reactivex.t<Track> observeTrackClicks();

    void setSelectedTracks(List<Track> list);

    void setTrackSelected(Track track, boolean z);

    void setTracks(List<Track> list);

    void show();
}
