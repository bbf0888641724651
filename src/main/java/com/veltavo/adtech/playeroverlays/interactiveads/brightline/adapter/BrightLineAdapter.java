package com.veltavo.adtech.playeroverlays.interactiveads.brightline.adapter;

import com.veltavo.adtech.playeroverlays.interactiveads.brightline.presenter.BrightLinePresenter;
import com.veltavo.videoplayer.common.ads.event.AdPlaybackEvent;

import io.reactivex.subjects.PublishSubject;

/**
 * Exposes a PublishSubject of ad playback events, another of presenter states, and a release call.
 */
public interface BrightLineAdapter {
    /**
     * A PublishSubject replays nothing, so subscribers see only items emitted after they
     * subscribe.
     */
    PublishSubject<AdPlaybackEvent> getAdEvents();

    PublishSubject<BrightLinePresenter.State> getPresenterStates();

    void release();
}
