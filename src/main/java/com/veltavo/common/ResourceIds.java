/*
 * Holds one public int constant, resId, for other code to read.
 */
package com.veltavo.common;

public final class ResourceIds {

    public static final int resId = 2131034127;

}
