/*
 * Keeps a single public int constant, resId, available to other classes.
 */
package com.veltavo.gi;

public final class GiStringIds {

    public static final int resId = 2131623972;

}
