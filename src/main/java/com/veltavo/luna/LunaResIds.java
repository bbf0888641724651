/*
 * Holds one integer resource id as a public compile-time constant.
 */
package com.veltavo.luna;

public final class LunaResIds {
    public static final int resId = 2131165623;
}
