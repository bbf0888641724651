/*
 * Keeps one public int constant, resId, for other code to use.
 */
package com.veltavo.gi;

public final class GiThemeIds {

    public static final int resId = 2132083580;

}
