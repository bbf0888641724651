/*
 * Holds three integer value resource ids as compile-time constants.
 */
package com.veltavo.videoplayer;

public final class ValueIds {
   public static final int firstValueId = 2131034115;
   public static final int secondValueId = 2131034127;
   public static final int thirdValueId = 2131034145;
}
