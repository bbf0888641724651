/*
 * Contract that exposes a PublishSubject on which ad break events are published.
 */
package com.veltavo.videoplayer.common.ads;

import com.veltavo.videoplayer.common.ads.event.AdBreakEvent;

public interface AdBreakSource {
   io.reactivex.subjects.PublishSubject<AdBreakEvent> getAdBreakSubject();
}
