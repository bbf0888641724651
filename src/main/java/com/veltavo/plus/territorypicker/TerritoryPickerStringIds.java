/*
 * Holds two fixed integer constants for territory picker text, read by name.
 */
package com.veltavo.plus.territorypicker;

public final class TerritoryPickerStringIds {
    // Android resource ids
    public static final int primaryResId = 2131623991;
    public static final int secondaryResId = 2131624221;
}
