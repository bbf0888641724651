/*
 * Lets an overlay receive its view and an SsaiListener, attach to a player that must implement
 * both PlayerObservables and AdEventSource, then detach or be destroyed.
 */
package com.veltavo.adtech.playeroverlays.interactiveads;

import com.veltavo.ads.ssai.SsaiListener;
import com.veltavo.videoplayer.common.ads.AdEventSource;
import com.veltavo.videoplayer.common.core.PlayerObservables;

public interface InteractiveAdsOverlay {

    void setOverlayView(InteractiveAdsOverlayView adsOverlay);

    void setSsaiListener(SsaiListener ssai);

    <V extends PlayerObservables & AdEventSource> void attachPlayer(V player);

    void detach();

    void destroy();
}
