/*
 * Supplies a stream of AdClientInfo as an RxJava Observable and, being a LifecycleObserver, can be
 * registered with an Android lifecycle.
 */
package com.veltavo.plus.advertising.infrastructure;

import androidx.lifecycle.LifecycleObserver;

import io.reactivex.Observable;

import com.veltavo.plus.advertising.infrastructure.model.AdClientInfo;

public interface AdvertisingModelSource extends LifecycleObserver {
    Observable<AdClientInfo> observeAdvertisements();
}
