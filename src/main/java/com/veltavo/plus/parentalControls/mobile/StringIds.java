/*
 * Holds one string resource id as a compile-time constant.
 */
package com.veltavo.plus.parentalControls.mobile;

public final class StringIds {
    public static final int requestPinTitle = 2132018189;
}
