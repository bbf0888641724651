/*
 * Holds the integer resource id playerLayoutId as a compile-time constant.
 */
package com.veltavo.videoplayer;

public final class LayoutIds {
   public static final int playerLayoutId = 2130903053;
}
