/*
 * Contract for basic playback control: load an item, optionally starting at once, then prepare,
 * pause or stop it. The nested helper lets callers call stop without a reset flag.
 */
package com.veltavo.videoplayer;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;

public interface PlaybackController {
   void load(MediaItem2 item, boolean autoPlay);

   void pause();

   void prepare();

   void stop(boolean reset);

   /**
    * Static helper that stands in for the default reset argument on stop, chosen through the mask.
    */
   public static final class PlaybackControllerDefaults {
      // Default-argument bridge: reset defaults to true when bit 1 of the mask is set.
      public static void stop(PlaybackController controller, boolean reset, int mask, Object handler) {
         // A non-null handler is rejected with UnsupportedOperationException; only a null handler
         // dispatches.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stop");
         } else {
            // Example: mask 1 with reset false still calls stop(true), and mask 0 passes the
            // caller's flag unchanged.
            if ((mask & 1) != 0) {
               reset = true;
            }

            controller.stop(reset);
         }
      }
   }
}
