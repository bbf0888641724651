/*
 * Contract for hosting a client ad plugin: install it with setClientAdPlugin, start or stop ads,
 * and ask whether an ad is playing.
 */
package com.veltavo.presenter;

import com.veltavo.videoplayer.common.plugin.ads.client.AdClientPlugin;

public interface AdPluginHost {
   boolean isAdPlaying();

   void setClientAdPlugin(AdClientPlugin<?> plugin);

   void startAds();

   void stopAds();
}
