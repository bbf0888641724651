/*
 * Holds one public int constant named resId for lookup elsewhere.
 */
package com.veltavo.gi;

public final class GiStyleIds {

    public static final int resId = 2132017154;

}
