/*
 * Holds three integer icon resource ids as compile-time constants.
 */
package com.veltavo.videoplayer;

public final class PlayerIconIds {
   public static final int primaryIconId = 2131231368;
   public static final int secondaryIconId = 2131231369;
   public static final int tertiaryIconId = 2131231610;
}
