/*
 * Looks up the device's advertising ID and limit-ad-tracking flag through Google Play services and
 * republishes the latest result. Each lookup runs on the IO scheduler, and its result is delivered
 * on the main thread into a BehaviorSubject. observeAdvertisements exposes that subject, so a new
 * subscriber gets the last value at once. Failures are only logged and never reach subscribers.
 */
package com.veltavo.plus.advertising.infrastructure

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.plus.advertising.infrastructure.model.AdClientInfo
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AdvertisingIdObserverImpl(
    private val context: Context
) : AdvertisingModelSource {

    /**
     * Holds in-flight lookups. clear() on pause disposes them but keeps the container usable for
     * the next refresh.
     */
    private val disposables = CompositeDisposable()
    private val adInfoSubject = io.reactivex.subjects.BehaviorSubject.create<AdClientInfo>()

    /**
     * These callbacks run only if the instance is added to a Lifecycle as an observer. A start
     * followed by a resume launches two lookups, so subscribers may see the same info twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        refreshAdvertisingId()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        refreshAdvertisingId()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        disposables.clear()
    }

    fun refreshAdvertisingId() {
        Single.create<AdClientInfo> { emitter ->
            fetchAdvertisingId(emitter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::publishAdInfo, ::logAdIdError)
            .addTo(disposables)
    }

    private fun fetchAdvertisingId(emitter: SingleEmitter<AdClientInfo>) {
        // getAdvertisingIdInfo blocks, which is why the work is subscribed on Schedulers.io(). A
        // null ID is published as an empty string.
        runCatching {
            AdvertisingIdClient.getAdvertisingIdInfo(context) }
            .onFailure { error -> emitter.onError(error) }
            .onSuccess { result ->
                emitter.onSuccess(AdClientInfo(id = result.id ?: "", isLimited = result.isLimitAdTrackingEnabled))
            }
    }

    private fun publishAdInfo(adInfo: AdClientInfo) {
        adInfoSubject.onNext(adInfo)
    }

    private fun logAdIdError(error: Throwable) {
        Timber.e(error)
    }

    override fun observeAdvertisements(): Observable<AdClientInfo> = adInfoSubject

    companion object
}
