/*
 * Holds the layout resource id that the PIN binding inflates.
 */
package com.veltavo.plus.parentalControls.mobile;

public final class LayoutIds {
    public static final int requestPinLayout = 2131623987;
}
