/*
 * Contract for a skip-intro or skip-recap control. attachPlayer takes a player that is observable,
 * a playlist controller and a DRM source all at once; detachPlayer and cleanUp release it, and
 * setSkipType picks the section. SkipListener gets start, end and dismiss callbacks.
 */
package com.veltavo.skipsection;

import com.veltavo.videoplayer.common.core.DrmInfo;
import com.veltavo.videoplayer.common.core.PlaylistController;
import com.veltavo.videoplayer.common.core.PlayerObservables;

public interface SkipSectionController {
   <V extends PlayerObservables & PlaylistController & DrmInfo> void attachPlayer(V player);

   void cleanUp();

   void detachPlayer();

   void setSkipType(SkipSectionController.SkipType skipType);

   interface SkipListener {
      void onSkipDismissed();

      /**
       * The listener supplies the skip timeout in seconds, so each caller sets how long the skip
       * offer stays.
       */
      int getSkipIntroRecapTimeOutInSeconds();

      void onSkipEnded();

      void onSkipStarted();
   }

   enum SkipType {
      SKIP_INTRO,
      SKIP_RECAP
   }
}
