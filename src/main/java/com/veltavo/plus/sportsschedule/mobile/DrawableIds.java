/*
 * Holds a single integer drawable resource identifier as a compile-time constant.
 */
package com.veltavo.plus.sportsschedule.mobile;

public final class DrawableIds {
    public static final int drawableId = 2131231584;
}
