/*
 * Contract that exposes a PublishSubject on which ad events are published.
 */
package com.veltavo.videoplayer.common.ads;

import com.veltavo.videoplayer.common.ads.event.AdEvent;

public interface AdEventSource {
   io.reactivex.subjects.PublishSubject<AdEvent> getAdEventSubject();
}
