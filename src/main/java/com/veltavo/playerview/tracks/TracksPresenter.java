package com.veltavo.playerview.tracks;

import java.util.List;

import kotlin.Unit;

/**
 * Streams are RxJava observables; loading can be set directly or with showLoading and hideLoading.
 */
public interface TracksPresenter {
    void dismiss();

    void hideLoading();

    io.reactivex.t<Unit> observeConfirmations();

    io.reactivex.t<Unit> observeDismissals();

    io.reactivex.t<Track> observeSelectedTrack();

    void selectTrack(Track track);

    void setLoading(boolean z);

    void setTracks(List<Track> list);

    void show();

    void showLoading();
}
