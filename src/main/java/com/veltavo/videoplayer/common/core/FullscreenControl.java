/*
 * Contract for switching fullscreen mode with a given orientation. The nested helper lets callers
 * leave out the orientation. Orientation is a plain int passed straight to the implementation.
 */
package com.veltavo.videoplayer.common.core;

public interface FullscreenControl {
   void setFullscreenMode(FullScreenMode mode, int orientation);

   public static final class FullscreenControlDefaults {
      // Default-argument bridge: the orientation defaults to 6 when bit 2 of the mask is set.
      public static void setFullscreenMode(FullscreenControl control, FullScreenMode mode, int orientation, int mask, Object handler) {
         // A non-null handler means a super call, which throws UnsupportedOperationException
         // instead of dispatching.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setFullscreenMode");
         } else {
            // Bit value 2 covers the orientation because mode is the first parameter; example:
            // mask 2 with orientation 0 forwards 6, and mask 1 forwards 0.
            if ((mask & 2) != 0) {
               orientation = 6;
            }

            control.setFullscreenMode(mode, orientation);
         }
      }
   }
}
