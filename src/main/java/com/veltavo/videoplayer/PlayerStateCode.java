/*
 * Wraps a numeric player state code and a live flag, and maps them to a PlayerState singleton
 * through toPlayerState.
 */
package com.veltavo.videoplayer;

import com.veltavo.videoplayer.common.core.PlayerState;

public final class PlayerStateCode {
   public final int code;
   public final boolean isLive;

   public PlayerStateCode(int code, boolean isLive) {
      this.code = code;
      this.isLive = isLive;
   }

   public final PlayerState toPlayerState() {
      PlayerState state;
      // Code 2 maps to Buffering, 3 to LiveReady or Ready depending on isLive, and 4 to Ended; any
      // other code, such as 1 or 7, falls back to Idle.
      switch(this.code) {
      case 2:
         state = PlayerState.Buffering.INSTANCE;
         break;
      case 3:
         if (this.isLive) {
            state = PlayerState.LiveReady.INSTANCE;
         } else {
            state = PlayerState.Ready.INSTANCE;
         }
         break;
      case 4:
         state = PlayerState.Ended.INSTANCE;
         break;
      default:
         state = PlayerState.Idle.INSTANCE;
      }

      return state;
   }
}
