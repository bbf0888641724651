/*
 * Integer constants named for the sheet's body, button and title styles.
 */
package com.veltavo.plus.downloads.bottomsheet.ui;

public final class BottomSheetStyles {
    public static final int bodyStyle = 2132017557;
    public static final int buttonStyle = 2132017558;
    public static final int titleStyle = 2132017337;
}
