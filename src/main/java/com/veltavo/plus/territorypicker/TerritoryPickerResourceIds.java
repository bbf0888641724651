/*
 * Holds one fixed integer constant for the territory picker, read by name.
 */
package com.veltavo.plus.territorypicker;

public final class TerritoryPickerResourceIds {
    // Android resource id
    public static final int territoryPickerResId = 2131230988;
}
