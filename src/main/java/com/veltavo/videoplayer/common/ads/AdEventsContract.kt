package com.veltavo.videoplayer.common.ads

import com.veltavo.presenter.PresenterEvents
import com.veltavo.videoplayer.Store
import com.veltavo.videoplayer.common.ads.event.PauseAdCallbackEvent
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The player's ad streams: ad plugin events, the ad breaks, ad playback and the pause ad. */
interface AdEventsContract {
    fun getAdEventObservable(): Observable<AdsPluginEvent>
    fun getAdsListObservable(): Observable<List<AdBreak>>?
    fun getAdPlaybackEventStream(): Store<PresenterEvents>
    fun getPauseAdSubject(): PublishSubject<PauseAdCallbackEvent>
}
