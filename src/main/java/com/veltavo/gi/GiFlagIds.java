/*
 * Holds one public int constant, resId, for other code to read.
 */
package com.veltavo.gi;

public final class GiFlagIds {

    public static final int resId = 2130969325;

}
