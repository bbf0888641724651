/*
 * Holds two fixed int layout identifiers as public constants.
 */
package com.veltavo.newCommons;

public final class LayoutIds {
    public static final int layoutId = 2131034125;
    public static final int layoutAltId = 2131034127;
}
