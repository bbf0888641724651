/*
 * Contract for a track-picker presenter. Callers push the track list and loading state in, and
 * read confirmations, dismissals and the chosen track back as RxJava observables.
 */
package com.veltavo.playerview.tracks;

import java.util.List;

import kotlin.Unit;

public interface TracksPresenter {
    void dismiss();

    void hideLoading();

    io.reactivex.Observable<Unit> observeConfirmations();

    io.reactivex.Observable<Unit> observeDismissals();

    io.reactivex.Observable<Track> observeSelectedTrack();

    void selectTrack(Track track);

    /**
     * Boolean form of showLoading and hideLoading, for callers that already hold the flag.
     */
    void setLoading(boolean loading);

    void setTracks(List<Track> tracks);

    void show();

    void showLoading();
}
