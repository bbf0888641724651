/*
 * Holds one public static final int, inlined into callers at compile time.
 */
package com.veltavo.luna.mobile;

public final class ResIdHolderFour {
    public static final int resId = 2131689474;
}
