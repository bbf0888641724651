/*
 * Holds two integer resource identifiers as static compile-time constants.
 */
package com.veltavo.plus.sportsschedule.mobile;

public final class MiscIds {
    public static final int firstResId = 2131100493;
    public static final int secondResId = 2131100567;
}
