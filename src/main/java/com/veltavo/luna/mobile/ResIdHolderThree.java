/*
 * Holds three public static final int constants, each inlined into callers at compile time.
 */
package com.veltavo.luna.mobile;

public final class ResIdHolderThree {
    public static final int resIdFirst = 2131623978;
    public static final int resIdSecond = 2131623979;
    public static final int resIdThird = 2131624305;
}
